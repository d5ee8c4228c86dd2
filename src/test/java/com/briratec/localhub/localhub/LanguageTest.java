/*
 * Checks that Language.setLanguage copies one phrase set into the referral_ fields, and that local
 * 1260 stays in English whatever is asked. Language keeps this in static fields, so reset runs
 * after each test to restore the local number and English for every later test in the same JVM.
 */
package com.briratec.localhub.localhub;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @After
    public void reset() {
        Language.localNumber = "";
        Language.setLanguage("eng");
    }

    @Test
    public void setLanguageCopiesTheChosenPhraseSet() {
        Language.setLanguage("eng");
        assertEquals(Language.english_LogOut, Language.referral_LogOut);
        Language.setLanguage("spanish");
        assertEquals("spanish", Language.selected_language);
        assertEquals(Language.spanish_LogOut, Language.referral_LogOut);
    }

    @Test
    public void local1260StaysEnglish() {
        Language.localNumber = "1260";
        Language.setLanguage("spanish");
        assertEquals("eng", Language.selected_language);
        assertEquals(Language.english_LogOut, Language.referral_LogOut);
    }
}
