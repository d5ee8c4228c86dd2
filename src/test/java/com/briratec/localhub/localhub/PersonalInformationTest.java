/*
 * Drives the member profile section of the home activity under Robolectric against the server data
 * for local 196, checking display, saving, required-field checks, photo capture and refused
 * credentials. Each test first opens home through open() or home(), which sets the shared home
 * field that apply, loaded, writePhoto and choose all read, so one of those must run before them.
 * Edits go into the fragment's EditTexts and are sent with menu item 0. Results are read from
 * toasts and dialogs and also from alice(), the JSON record the server keeps, so anything the app
 * sends shows up there. waitFor covers background replies, and the main looper is idled wherever a
 * fragment transaction or posted result must run before the next check.
 */
package com.briratec.localhub.localhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.time.Duration;

import javax.imageio.ImageIO;

/** The member's profile in the home screen's first section: see, update, required fields, photo, bad credentials. */
public class PersonalInformationTest extends AppTest {

    /**
     * The nine fields the validation test empties in one pass; mobile phone is refilled inside
     * that loop so that home phone drops out of the expected list.
     */
    private static final int[] REQUIRED = {R.id.pi_first_name_editText, R.id.pi_last_name_editText, R.id.pi_address_01_editText,
            R.id.pi_city_editText, R.id.pi_state_editText, R.id.pi_zip_editText, R.id.pi_home_phone_editText,
            R.id.pi_mobile_phone_editText, R.id.pi_email_editText};

    /**
     * Set by open() or directly by a test, then read by every helper below, so it always refers to
     * the activity opened last.
     */
    private IBEWActivity home;

    /** Opens home with no section named, which shows Personal information, and waits for the profile. */
    private PersonalInformationFragment open() {
        home = home("196", "1001", "alice196", null);
        return loaded();
    }

    /** The section shown, once its profile has loaded. */
    private PersonalInformationFragment loaded() {
        PersonalInformationFragment fragment = (PersonalInformationFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The email field only turns visible once the profile has arrived, so this wait marks the
        // end of loading rather than the end of layout.
        waitFor(() -> fragment.getView().findViewById(R.id.pi_email_editText).getVisibility() == View.VISIBLE);
        return fragment;
    }

    private EditText field(PersonalInformationFragment fragment, int id) {
        return (EditText) fragment.getView().findViewById(id);
    }

    private void apply() {
        // Robolectric clicks the options item whose id is 0, which is the item that sends the
        // profile.
        shadowOf(home).clickMenuItem(0);
    }

    private JsonObject alice() {
        // The first member in local 196's stored list is the signed-in member, and this object is
        // read live, so later calls see whatever the app has written.
        return server.local("196").getAsJsonArray("members").get(0).getAsJsonObject();
    }

    @Test
    public void theProfileIsShownWithItsLabelsAndPhoto() {
        // With an empty rate in the record, the profile must still load and show every label
        // below.
        alice().addProperty("rate", "");
        PersonalInformationFragment fragment = open();
        assertEquals(Language.referral_PesonalInformation, home.getTitle().toString());
        assertEquals(Language.referral_FirstName + "\nAlice\n" + Language.referral_MiddleName + "\n\n"
                + Language.referral_LastName + "\nWalker\n" + Language.referral_NameSuffix + "\n\n"
                + Language.referral_AddressLine1 + "\n12 Oak St\n" + Language.referral_AddressLine2 + "\n\n"
                + Language.referral_City + "\nSpringfield\n" + Language.referral_State + "\nIL\n"
                + Language.referral_Zip + "\n62701\n" + Language.referral_HomePhone + "\n555-0101\n"
                + Language.referral_MobilePhone + "\n555-0111\n" + Language.referral_EmailAddress + "\nalice@mail.example\n"
                + Language.referral_AddMemberImage + "\n", texts(fragment.getView()));
        ImageView photo = (ImageView) fragment.getView().findViewById(R.id.profile_image_image_view);
        assertEquals(View.VISIBLE, photo.getVisibility());
        assertTrue(((BitmapDrawable) photo.getDrawable()).getBitmap() != null);
    }

    @Test
    public void anUpdateIsStoredAndShownOnTheNextLoadButNotWithAnotherMembersEmail() {
        PersonalInformationFragment fragment = open();
        // One field is changed and one is cleared, so the check below proves both that values are
        // written and that an empty optional value is written as "".
        field(fragment, R.id.pi_city_editText).setText("Chicago");
        field(fragment, R.id.pi_home_phone_editText).setText("");
        apply();
        waitFor(() -> "Update was successful".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog shown while the update ran has to be dismissed once success is reported.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Chicago", alice().get("city").getAsString());
        assertEquals("", alice().get("home_phone").getAsString());

        home.openSection("personal");
        // The section change is a fragment transaction, so it has to run before loaded() looks the
        // fragment up.
        shadowOf(Looper.getMainLooper()).idle();
        PersonalInformationFragment reloaded = loaded();
        assertEquals("Chicago", field(reloaded, R.id.pi_city_editText).getText().toString());

        field(reloaded, R.id.pi_email_editText).setText("SAM@mail.example");
        apply();
        waitFor(() -> "This email address is already used by another member.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("alice@mail.example", alice().get("email").getAsString());
    }

    @Test
    public void emptyRequiredFieldsAreListedAndNothingIsSent() {
        PersonalInformationFragment fragment = open();
        field(fragment, R.id.pi_middle_name_editText).setText("");
        // Leaves only mobile phone filled, so the expected message lists the six name and address
        // fields plus email, without any phone.
        for (int id : REQUIRED) field(fragment, id).setText(id == R.id.pi_mobile_phone_editText ? "555-0111" : "");
        apply();
        String missing = Language.referral_FirstName + "," + Language.referral_LastName + "," + Language.referral_AddressLine1 + ","
                + Language.referral_City + "," + Language.referral_State + "," + Language.referral_Zip + ",";
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Language.referral_IncompleteInformation, shadowOf(dialog).getTitle().toString());
        assertEquals(Language.referral_PleaseCompleteTheRequiredFields + ".( " + missing + Language.referral_EmailAddress + " )",
                shadowOf(dialog).getMessage().toString());

        // Once both phones are empty, the message gains "Home phone OR Mobile phone" between zip
        // and email, as the expected string below shows.
        field(fragment, R.id.pi_mobile_phone_editText).setText("");
        apply();
        assertEquals(Language.referral_PleaseCompleteTheRequiredFields + ".( " + missing + Language.referral_HomePhone + " OR "
                + Language.referral_MobilePhone + "," + Language.referral_EmailAddress + " )",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Running the looper for a second gives any update request time to go out; the unchanged
        // first name and the missing toast show that none was sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Alice", alice().get("first_name").getAsString());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /** Writes a JPEG to the file of a MediaStore image entry. */
    private void writePhoto(Uri uri) throws Exception {
        // The DATA column holds the file path behind the MediaStore entry, which is where the app
        // will read the picture from.
        Cursor cursor = home.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        File file = new File(cursor.getString(0));
        cursor.close();
        // The entry's directory may not exist yet, and ImageIO.write would fail without it.
        file.getParentFile().mkdirs();
        // A 16 by 16 RGB image is enough for the app to decode a real bitmap from the file.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    /** Taps the photo button and the chooser's button; answers the activity the app started for a result. */
    private ShadowActivity.IntentForResult choose(PersonalInformationFragment fragment, int button) {
        fragment.getView().findViewById(R.id.take_photo_for_member_button).performClick();
        // In the chooser, the positive button starts the camera and the neutral button starts the
        // gallery, as the two calls in the photo test show.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The returned record carries the intent and request code that receiveResult needs in
        // order to answer the same request.
        return shadowOf(home).getNextStartedActivityForResult();
    }

    /** The picked image shows and the photo button is hidden, with no failure toast. */
    private void assertShown(PersonalInformationFragment fragment) {
        ImageView image = (ImageView) fragment.getView().findViewById(R.id.profile_image_image_view);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap() != null);
        // The button is made INVISIBLE rather than GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, fragment.getView().findViewById(R.id.take_photo_for_member_button).getVisibility());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhotoFromTheCameraOrGalleryIsSentAndThenServedByTheServer() throws Exception {
        PersonalInformationFragment fragment = open();
        // Kept so the test can prove later that sending the photo replaced the stored URL.
        String seeded = alice().get("profile_photo_url").getAsString();

        // The camera writes its photo to the MediaStore entry EXTRA_OUTPUT names and answers with no data.
        Intent camera = choose(fragment, DialogInterface.BUTTON_POSITIVE).intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        writePhoto(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The camera answer carries no data Intent, so the app has to use the EXTRA_OUTPUT entry
        // it chose itself.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        assertShown(fragment);

        // The gallery answers the picked image's MediaStore Uri.
        Intent gallery = choose(fragment, DialogInterface.BUTTON_NEUTRAL).intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "Picked");
        Uri picked = home.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        writePhoto(picked);
        shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        assertShown(fragment);

        // Lets any work posted while the gallery result was handled finish before the update is
        // sent.
        shadowOf(Looper.getMainLooper()).idle();
        apply();
        waitFor(() -> "Update was successful".equals(ShadowToast.getTextOfLatestToast()));
        String stored = alice().get("profile_photo_url").getAsString();
        assertNotEquals(seeded, stored);
        // The upload has to end up as a file the server serves under its own origin, in the folder
        // for local 196.
        assertTrue(stored.startsWith(server.origin() + "/files/196/"));
        byte[] served = new URL(stored).openStream().readAllBytes();
        // The first two bytes must be 0xFF and 0xD8, the JPEG start marker. Masking with 0xFF
        // stops the signed byte 0xFF (-1) from sign-extending: (0xFF << 8) | 0xD8 gives 0xFFD8.
        assertEquals(0xFFD8, (served[0] & 0xFF) << 8 | (served[1] & 0xFF));

        home.openSection("personal");
        shadowOf(Looper.getMainLooper()).idle();
        PersonalInformationFragment reloaded = loaded();
        // After reopening the section, the profile is read from the server again, so both the new
        // URL and its downloaded image must be present.
        assertEquals(stored, reloaded.user.profile_image_url);
        assertTrue(reloaded.user.profile_image != null);
    }

    @Test
    public void applyBeforeTheProfileLoadsAsksForItsFieldsAndLeavingBeforeItLoadsIsSafe() {
        // Holding the server object's lock keeps the profile reply from arriving inside this
        // block, so apply meets empty fields and the fragment is replaced before it has loaded.
        synchronized (server) {
            home = home("196", "1001", "alice196", null);
            apply();
            assertEquals(Language.referral_IncompleteInformation, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            home.openSection("contacts");
            home.getSupportFragmentManager().executePendingTransactions();
        }
        // Once the held-back work finishes after the section has changed, it must show no toast.
        finishTasks();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedCredentialsClearTheSignInAndReturnToTheStart() {
        // Saves a working sign-in first, so the later refusal has something to clear.
        signIn("196", "1001", "alice196", "0", "0", "0");
        // Home is opened with a password the server refuses, which has to trigger the
        // invalid-credentials path.
        home = home("196", "1001", "changed", null);
        waitFor(() -> Language.referral_invalidVredentials.equals(ShadowToast.getTextOfLatestToast()));
        // Refusal wipes the whole preference file, not just the password.
        assertTrue(context.getSharedPreferences(context.getString(R.string.PREF_FILE), Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
