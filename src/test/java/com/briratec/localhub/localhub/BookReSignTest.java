/*
 * Drives the Re-sign book screen for local 196 through the home screen and the test server,
 * checking its employment record list and its re-sign button. Each test opens the section with a
 * card and password. It then waits for the records, a toast or a dialog, and reads the server's
 * local data to see what a re-sign stored. Whether re-signing is open depends on the device's day
 * of the month. So two tests move the default time zone with today(), and restoreZone puts it back
 * after each test.
 */
package com.briratec.localhub.localhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The Re-sign book section: employment records, and re-signing from the 10th to the 16th. */
public class BookReSignTest extends AppTest {

    /**
     * Read when the test instance is built, before any test shifts the zone, so it holds the zone
     * to put back.
     */
    private final TimeZone realZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        // The default zone is shared by the whole JVM; without this reset a shifted calendar would
        // carry into later tests.
        TimeZone.setDefault(realZone);
    }

    /**
     * Makes the device's calendar read noon on that day of this month: the fragment reads the day
     * from Calendar.getInstance(), which reads the default time zone, so that zone is shifted.
     */
    private static void today(int day) {
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        // The shift is the gap from the UTC wall clock now to noon on the target day. For example,
        // now being the 3rd at 08:00 and day 10 gives 7 days 4 hours, or 619,200,000 ms. The int
        // cast holds about 24.8 days either way, which covers the 10th and the 17th from any day
        // of a month.
        long shift = Duration.between(now.toLocalDateTime(), now.toLocalDate().withDayOfMonth(day).atTime(12, 0)).toMillis();
        // A zone offset by that much from UTC makes local time read that noon.
        TimeZone.setDefault(new SimpleTimeZone((int) shift, "UTC"));
    }

    private BookReSignFragment open(String card, String password) {
        IBEWActivity home = home("196", card, password, "resign");
        return (BookReSignFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static ListView records(BookReSignFragment fragment) {
        return loadedList(fragment.getView(), R.id.employment_records_listView);
    }

    private static AlertDialog dialogTitled(String title) {
        // A matching title on a dialog that is still the latest passes at once, so back-to-back
        // checks for one title need another dialog between them.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void theSectionListsTheMembersEmploymentRecords() {
        ListView list = records(open("1001", "alice196"));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Employer Code : BLE01\nType : Referral\n09/14/2026\n", texts(list.getAdapter().getView(0, null, list)));
        assertEquals("Employer Code : Unknown Employer\nType : Layoff\n11/30/2026\n", texts(list.getAdapter().getView(1, null, list)));
    }

    @Test
    public void noRecordsIsToldAndBadCredentialsOrNoAnswerSignOut() {
        open("1002", "bob196");
        waitFor(() -> Language.referral_ThereIsNoRecordToShow.equals(ShadowToast.getTextOfLatestToast()));

        signIn("196", "1001", "alice196", "0", "0", "0");
        BookReSignFragment fragment = open("1001", "changed");
        waitFor(() -> Language.referral_invalidVredentials.equals(ShadowToast.getTextOfLatestToast()));
        // Refused credentials clear every saved preference and send the app back to MainActivity.
        assertTrue(context.getSharedPreferences(context.getString(R.string.PREF_FILE), Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());

        signIn("196", "1001", "alice196", "0", "0", "0");
        // The earlier toast already has the awaited text, so it is cleared for the wait below to
        // prove anything.
        ShadowToast.reset();
        // The server address now points at port 1 on this machine, where the request gets no
        // answer; the same invalid-credentials toast is expected then.
        System.setProperty("localhub.server", "http://127.0.0.1:1");
        open("1001", "alice196");
        waitFor(() -> Language.referral_invalidVredentials.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void fromThe10thTheBookIsReSignedOncePerMonth() {
        today(10);
        BookReSignFragment fragment = open("1001", "alice196");
        // Waits for the records to load before the button is used.
        records(fragment);
        View button = fragment.getView().findViewById(R.id.re_sign_button);
        assertEquals(View.INVISIBLE, fragment.getView().findViewById(R.id.re_sign_availability_textView).getVisibility());
        assertTrue(button.isClickable());

        // A password changed since the records loaded is refused ("401"): that is no re-sign.
        JsonObject alice = server.local("196").getAsJsonArray("members").get(0).getAsJsonObject();
        alice.addProperty("password", "changed");
        button.performClick();
        // The Failure dialog is awaited before the password is restored, so the request has been
        // answered under the changed one.
        dialogTitled(Language.referral_Failure);
        alice.addProperty("password", "alice196");

        button.performClick();
        dialogTitled(Language.referral_BookReSigned);
        JsonArray resigns = server.local("196").getAsJsonArray("resigns");
        assertEquals(1, resigns.size());
        assertEquals("1", resigns.get(0).getAsJsonObject().get("member_id").getAsString());

        // A second re-sign in the same month is refused, and nothing more is stored.
        button.performClick();
        AlertDialog failure = dialogTitled(Language.referral_Failure);
        assertEquals("The book has already been re-signed this month.", shadowOf(failure).getMessage().toString());
        assertEquals(1, resigns.size());
    }

    @Test
    public void fromThe17thReSigningIsOffButRecordsAreListed() {
        today(17);
        BookReSignFragment fragment = open("1001", "alice196");
        // On the 17th, opening the section alone raises the unavailability dialog.
        AlertDialog unavailable = dialogTitled(Language.referral_UnavailableReSigning);
        assertEquals(Language.referral_ReSigningBookIsOnlyAvailableFromToEveryMonth, shadowOf(unavailable).getMessage().toString());
        View button = fragment.getView().findViewById(R.id.re_sign_button);
        assertFalse(button.isClickable());
        assertEquals(0.45f, button.getAlpha(), 0);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.re_sign_availability_textView).getVisibility());
        assertEquals(2, records(fragment).getAdapter().getCount());

        // Dismissing the unavailability dialog shows a toast once the main looper runs.
        unavailable.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Language.referral_UnavailableReSigning, ShadowToast.getTextOfLatestToast());
    }
}
