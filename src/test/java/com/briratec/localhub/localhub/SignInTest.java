/*
 * Covers the flow from the start screen through sign-in to home and logout, driving MainActivity,
 * the authentication activity and IBEWActivity under Robolectric against the server data for
 * locals 196 and 1260. Tests either click through pickLocal and signIn on real activities, or seed
 * a saved sign-in with the six-argument signIn and open home directly. Outcomes are read from
 * toasts, from started intents, from the preference file returned by prefs(), and from the
 * server's stored JSON. Background replies are awaited with waitFor, and the main looper is idled
 * or advanced where posted or delayed work must run first.
 */
package com.briratec.localhub.localhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Picking a local, signing in, forgetting the password, staying signed in, home and log out. */
public class SignInTest extends AppTest {

    private SharedPreferences prefs() {
        return context.getSharedPreferences(context.getString(R.string.PREF_FILE), Context.MODE_PRIVATE);
    }

    private MainActivity main() {
        // setup() runs the create, start and resume steps so that views and click handlers exist
        // before the test touches them.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void pickingALocalStoresItsInfoAndOpensItsSignIn() {
        MainActivity main = main();
        assertEquals("1.2.1", ((android.widget.TextView) main.findViewById(R.id.app_version)).getText().toString());
        // Choosing Spanish relabels the button at once and saves the choice under the key
        // "LANHUAGE_SELECTED", spelled as the code has it.
        main.findViewById(R.id.radio_spanish).performClick();
        assertEquals(Language.spanish_Authenticate, ((android.widget.Button) main.findViewById(R.id.localNumberAuthenticateButton)).getText().toString());
        assertEquals("spanish", prefs().getString("LANHUAGE_SELECTED", ""));
        authentication auth = pickLocal(main);

        // Picking a local stores its settings from the server, such as the dues options, as plain
        // preference strings.
        assertEquals("3,6,12", prefs().getString(context.getString(R.string.UNION_DUES_OPTION), ""));
        // The local's phone list is stored as one string, using " : \t\n" between its parts.
        assertTrue(prefs().getString(context.getString(R.string.LOCAL_PHONES), "").contains(" : \t\n"));
        EditText card = (EditText) auth.findViewById(R.id.ibewCardNumebr);
        assertTrue(card.getHint().toString().startsWith("IBEW196 "));
        auth.findViewById(R.id.cbShowPwd).performClick();
        // Ticking show-password swaps the transformation so the password is displayed as plain
        // text.
        assertTrue(((EditText) auth.findViewById(R.id.password)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        auth.findViewById(R.id.auth_companyIcon).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(auth).getNextStartedActivity().getAction());
    }

    @Test
    public void aLocalTheServerDoesNotKnowIsNotAvailable() {
        MainActivity main = main();
        ((Spinner) main.findViewById(R.id.spinner04)).setSelection(9); // 198
        main.findViewById(R.id.localNumberAuthenticateButton).performClick();
        waitFor(() -> Language.referral_ThisLocalIsNotAvailable.equals(ShadowToast.getTextOfLatestToast()));
        // An unknown local must not open the sign-in screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void signingInSavesTheMemberRegistersTheDeviceAndOpensHome() {
        authentication auth = pickLocal(main());
        signIn(auth, "3001", "organize196");

        // The token and the organizer flag are saved by separate steps, so the test waits until
        // both are present before reading them.
        waitFor(() -> !prefs().getString("TOKEN_ID", "").isEmpty() && prefs().contains("IS_USER_ORGANIZER"));
        assertEquals("YES", prefs().getString(context.getString(R.string.AUTHORIZED_BEFORE), ""));
        assertEquals("1", prefs().getString("IS_USER_ORGANIZER", ""));
        // A successful sign-in also registers this device with the local on the server.
        assertEquals(1, server.local("196").getAsJsonArray("devices").size());
        // Advancing the main looper two seconds lets delayed work run before the started home
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent home = shadowOf(auth).getNextStartedActivity();
        assertEquals(IBEWActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("3001", home.getStringExtra("CardNumber"));
    }

    @Test
    public void aWrongPasswordIsDeniedAndClearsTheFields() {
        authentication auth = pickLocal(main());
        signIn(auth, "1001", "wrong");
        waitFor(() -> Language.referral_AccessDenied.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((EditText) auth.findViewById(R.id.password)).getText().toString());
        // The default "NO" also passes when the key was never written; either way the member is
        // not marked as signed in.
        assertEquals("NO", prefs().getString(context.getString(R.string.AUTHORIZED_BEFORE), "NO"));

        // Points the app at an address the test expects it cannot reach, so even the correct
        // password has to end in Access denied. The toast is reset first so the earlier denial
        // cannot satisfy the wait.
        System.setProperty("localhub.server", "http://127.0.0.1:1");
        ShadowToast.reset();
        signIn(auth, "1001", "alice196");
        waitFor(() -> Language.referral_AccessDenied.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void forgetPassword(authentication auth, String card) {
        auth.findViewById(R.id.forgetpasswordButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view is a LinearLayout whose first child is the card-number field.
        LinearLayout form = (LinearLayout) shadowOf(dialog).getView();
        ((EditText) form.getChildAt(0)).setText(card);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void forgottenPasswordsAreResetByEmailOnly() {
        authentication auth = pickLocal(main());
        // Covers four cases in turn: an empty card gives Error, an unknown card gives the
        // invalid-card toast, a member with no email is told so, and a member with an email gets
        // one.
        forgetPassword(auth, "");
        waitFor(() -> Language.referral_Error.equals(ShadowToast.getTextOfLatestToast()));
        forgetPassword(auth, "9999");
        waitFor(() -> "Invalid Card Number".equals(ShadowToast.getTextOfLatestToast()));
        forgetPassword(auth, "1002");
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("There is no email on file"));
        forgetPassword(auth, "1001");
        waitFor(() -> "Email has been sent!".equals(ShadowToast.getTextOfLatestToast()));

        // The reset writes a new password into the server's record, and signing in with it proves
        // the old one was replaced.
        String newPassword = server.local("196").getAsJsonArray("members").get(0).getAsJsonObject().get("password").getAsString();
        signIn(auth, "1001", newPassword);
        waitFor(() -> "YES".equals(prefs().getString(context.getString(R.string.AUTHORIZED_BEFORE), "")));
    }

    @Test
    public void savedCredentialsGoStraightHomeAtTheNotifiedSection() {
        signIn("196", "1001", "alice196", "0", "0", "0");
        // commit() writes the file synchronously, so MainActivity sees both URLs as soon as it
        // starts.
        prefs().edit().putString(context.getString(R.string.CONTRACTER_LIST_URL), "c.html").putString(context.getString(R.string.BYLAWS_URL), "b.html").commit();
        MainActivity main = main();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(IBEWActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1001", home.getStringExtra("CardNumber"));
        // With no notified section pending, the url extra carries "nothing".
        assertEquals("nothing", home.getStringExtra("url"));
        assertEquals("c.html", home.getStringExtra("contracterListURL"));
        assertEquals("b.html", home.getStringExtra("byLawsURL"));
    }

    @Test
    public void homeShowsTheSectionsOfTheMembersRolesAndOpensTheNamedOne() {
        signIn("196", "4001", "viewer196", "0", "0", "1");
        IBEWActivity home = home("196", "4001", "viewer196", "contacts");
        // A viewer sees the Agreement section but not Organizers, so the drawer depends on the
        // member's roles.
        assertTrue(home.sectionCaptions.contains(Language.referral_Agreement));
        assertTrue(!home.sectionCaptions.contains(Language.referral_Organizers));
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(shown instanceof ContactsFragment);
        assertEquals("4001", shown.getArguments().getString("CardNumber"));

        ListView drawer = (ListView) home.findViewById(R.id.left_drawer);
        // Positions come from sectionKeys, which keeps the clicks right whichever sections the
        // roles leave in.
        drawer.performItemClick(null, home.sectionKeys.indexOf("contractors"), 0);
        // The section swap is a fragment transaction that only runs when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ContractorFragment);

        drawer.performItemClick(null, home.sectionKeys.indexOf("bylaws"), 0);
        Intent bylaws = shadowOf(home).getNextStartedActivity();
        assertEquals(LinkWebViewerActivity.class.getName(), bylaws.getComponent().getClassName());
        // Bylaws open in a separate viewer activity, flagged as a PDF, rather than as a fragment.
        assertEquals("YES", bylaws.getStringExtra("IsPDF"));
    }

    @Test
    public void loggingOutClearsTheSignInAndReturnsToTheStart() {
        signIn("1260", "5001", "kai1260", "0", "0", "0");
        IBEWActivity home = home("1260", "5001", "kai1260", "contacts");
        // Local 1260 uses its own menu captions, so the title comes from menuItem rather than
        // Language.
        assertEquals(menuItem.ibew1260_menu_contact, home.getTitle().toString());
        home.openSection("logout");
        // Logout asks for confirmation first; only the positive button clears the sign-in.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs().getAll().isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
