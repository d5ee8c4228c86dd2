/*
 * Covers messages from members to organizers and the organizer's handling of them under
 * Robolectric. A member writes on SendToOrganizerActivity, with an optional camera photo and
 * device location. An organizer lists the messages, opens one and flips its processed state, and
 * can reach the sender's contact screen. locate grants the location permissions and seeds a last
 * known GPS fix; without it the screens offer location settings. Results are read both on screen
 * and in the server's organizer_messages array, which starts with one message, so a sent message
 * lands at index 1.
 */
package com.briratec.localhub.localhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.ThreadPoolExecutor;

/** Sending a message to an organizer; organizers' list, detail, processed state and the sender's contact. */
public class OrganizerTest extends AppTest {

    private JsonArray messages() {
        // The live server array, so tests can read sent messages and also add or remove entries
        // before a screen loads.
        return server.local("196").getAsJsonArray("organizer_messages");
    }

    /** The device's last known location, readable by the app. */
    private void locate(double latitude, double longitude) {
        // Grants both permissions, enables GPS and sets its last fix, so the app can read the
        // location directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private SendToOrganizerActivity sendScreen() {
        IBEWActivity home = home("196", "1001", "alice196", "sendToOrganizer");
        SendToOrganizerActivity send = follow(shadowOf(home).getNextStartedActivity());
        // The category spinner gets its adapter once the categories arrive from the server, so a
        // test only starts once they are there.
        waitFor(() -> ((Spinner) send.findViewById(R.id.category_spinner)).getAdapter() != null);
        return send;
    }

    /** The organizer section's list once loaded. */
    private ListView organizerList(IBEWActivity home) {
        return loadedList(home.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView(),
                R.id.organizersMessagesListView);
    }

    private String row(ListView list, int position) {
        // Builds the row with no view to reuse, so it shows only what the adapter sets for that
        // position.
        return texts(list.getAdapter().getView(position, null, list));
    }

    /** Taps a row of the organizer's list and opens the message detail it starts. */
    private MessageDetailActivity detail(IBEWActivity home, int position) {
        tapRow(organizerList(home), position);
        MessageDetailActivity detail = follow(shadowOf(home).getNextStartedActivity());
        // Ion fetches an image view's picture when it is first drawn.
        detail.findViewById(R.id.message_imageView).draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        // The progress bar turns INVISIBLE once the message detail has finished loading.
        waitFor(() -> detail.findViewById(R.id.MessageDetailsProgressBar).getVisibility() == View.INVISIBLE);
        return detail;
    }

    private contactMessageSenderActivity respond(MessageDetailActivity detail) {
        detail.onOptionsItemSelected(new RoboMenuItem(Menu.NONE));
        // The screen starts the contact activity only after its own work. peek waits for the
        // intent without removing it, so the next line still receives it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        return follow(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aMemberSendsAnOrganizerAMessageWithPhotoAndLocation() {
        locate(39.78, -89.65);
        SendToOrganizerActivity send = sendScreen();
        Spinner categories = (Spinner) send.findViewById(R.id.category_spinner);
        // The server offers two categories and the first is selected from the start.
        assertEquals(2, categories.getCount());
        assertEquals("Organizing", categories.getSelectedItem());
        ((EditText) send.findViewById(R.id.content_editText)).setText("Unsafe scaffold on Main St.");
        send.findViewById(R.id.includeLocationInformationCheckbox).performClick();

        send.findViewById(R.id.take_photo_for_sending_to_organizer_button).performClick();
        Intent camera = shadowOf(send).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent names the URI where the photo is expected. PNG bytes are registered at
        // that URI, along with a cursor whose only answer is a file path. RESULT_OK then comes
        // back as if the camera had saved there.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ShadowContentResolver media = shadowOf(send.getContentResolver());
        media.registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        media.setCursor(photo, new BaseCursor() {
            // Any column name resolves to index 0, so every query gets the same path.
            @Override public int getColumnIndexOrThrow(String column) { return 0; }
            @Override public boolean moveToFirst() { return true; }
            @Override public String getString(int column) { return "/sdcard/DCIM/photo.jpg"; }
        });
        shadowOf(send).receiveResult(camera, Activity.RESULT_OK, null);

        // Menu item 0 is the send action.
        send.onOptionsItemSelected(new RoboMenuItem(0));
        waitFor(send::isFinishing);
        assertEquals(Language.referral_MessageHasBeenSent, ShadowToast.getTextOfLatestToast());
        JsonObject sent = messages().get(1).getAsJsonObject();
        assertEquals("Unsafe scaffold on Main St.", sent.get("content").getAsString());
        // The chosen category is sent as the value 3, not as its shown name.
        assertEquals("3", sent.get("category").getAsString());
        // The coordinates are the ones locate seeded, in the same decimal form.
        assertEquals("39.78", sent.get("latitude").getAsString());
        assertEquals("-89.65", sent.get("longitude").getAsString());
        assertEquals("1", sent.get("sender_id").getAsString());
        // The photo is uploaded and its stored URL points at the test server.
        assertTrue(sent.get("photo_url").getAsString().startsWith(server.origin()));
        // The photo taken is what was sent, not the black stand-in.
        ImageView image = (ImageView) send.findViewById(R.id.photo_content_to_organizers_image_view);
        assertTrue(send.thumbnail != null && ((BitmapDrawable) image.getDrawable()).getBitmap() == send.thumbnail);
    }

    @Test
    public void withoutALocationTheSettingsAreOfferedAndEmptyOrUnsentMessagesAreKept() {
        SendToOrganizerActivity send = sendScreen();
        // Without a location the screen opens a GPS settings dialog, whose positive button starts
        // the location settings.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("GPS settings", shadowOf(alert).getTitle().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(send).getNextStartedActivity().getAction());

        // Sending with no content only toasts and adds nothing; the array stays at its one seeded
        // message.
        send.onOptionsItemSelected(new RoboMenuItem(0));
        assertEquals(Language.referral_InCompleteMessage, ShadowToast.getTextOfLatestToast());
        assertEquals(1, messages().size());

        // No answer at all (server unreachable) leaves the screen open.
        ((EditText) send.findViewById(R.id.content_editText)).setText("Hello");
        // The server address moves to port 1 on the local host, where the connection fails.
        System.setProperty("localhub.server", "http://127.0.0.1:1");
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // The pool's completed-task count rises once the send task ends. The test waits for that,
        // then idles the main looper so the task's result runs on the UI thread.
        long done = pool.getCompletedTaskCount();
        send.onOptionsItemSelected(new RoboMenuItem(0));
        waitFor(() -> pool.getCompletedTaskCount() > done);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(send.isFinishing());
    }

    @Test
    public void withoutAnOrganizerCategoryNothingIsSent() {
        JsonArray roles = server.local("196").getAsJsonArray("organizer_roles");
        // Index 2 is removed before index 1, so the first removal does not shift the second; only
        // the role at index 0 is left.
        roles.remove(2);
        roles.remove(1);
        SendToOrganizerActivity send = sendScreen();
        ((EditText) send.findViewById(R.id.content_editText)).setText("Hello");
        send.onOptionsItemSelected(new RoboMenuItem(0));
        // With no organizer category to choose, sending only toasts and adds nothing.
        assertEquals(Language.referral_ChooseCategory, ShadowToast.getTextOfLatestToast());
        assertEquals(1, messages().size());
    }

    @Test
    public void organizersAreGreetedAndListTheMessagesWithTheirSenders() {
        // Signs in through the real screen with the local number as an extra, and waits until the
        // organizer flag is stored, since the organizer section depends on it.
        authentication auth = Robolectric.buildActivity(authentication.class,
                new Intent(context, authentication.class).putExtra("localNumber", "196")).setup().get();
        signIn(auth, "3001", "organize196");
        waitFor(() -> context.getSharedPreferences(context.getString(R.string.PREF_FILE), Context.MODE_PRIVATE).contains("IS_USER_ORGANIZER"));

        IBEWActivity home = home("196", "3001", "organize196", "organizer");
        ListView list = organizerList(home);
        // showedToast checks every toast shown, not just the last one, so both the search message
        // and the absence of the organizers-only warning can be checked.
        assertTrue(ShadowToast.showedToast(Language.referral_SearchingMessages));
        assertFalse(ShadowToast.showedToast(Language.referral_ThisSectionIsONLYAvailableForOrganizers));
        // A row is the content, a created-by line with the sender's name, and a blank line.
        assertEquals("Non-union crew at 5th and Pine.\n" + Language.referral_CreatedBy + " : Alice Walker\n\n", row(list, 0));

        // With the only message removed, reopening the section shows the no-record toast.
        messages().remove(0);
        home.openSection("organizer");
        waitFor(() -> Language.referral_ThereIsNoRecordToShow.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theDetailShowsTheMessageGivesDirectionsAndTurnsItsProcessedState() {
        signIn("196", "3001", "organize196", "0", "1", "0");
        IBEWActivity home = home("196", "3001", "organize196", "organizer");
        MessageDetailActivity detail = detail(home, 0);
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Non-union crew at 5th and Pine.\n12/10/2026") && shown.contains(Language.referral_CreatedBy + " : Alice Walker"));

        // Without a location only the settings are offered.
        detail.findViewById(R.id.direction_button).performClick();
        assertEquals("GPS settings", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The settings dialog replaces the maps intent, so nothing is started.
        assertNull(shadowOf(detail).getNextStartedActivity());
        locate(39.78, -89.65);
        detail.findViewById(R.id.direction_button).performClick();
        Intent maps = shadowOf(detail).getNextStartedActivity();
        // The source is the fix from locate and the destination is the message's stored
        // coordinates.
        assertEquals("http://maps.google.com/maps?saddr=39.78,-89.65&daddr=39.7990,-89.6440", maps.getDataString());

        // While the message is unprocessed the cross is hidden.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.cross).getVisibility());
        // The checkmark sets processed to 1 on the server and finishes the detail.
        detail.findViewById(R.id.checkmark).performClick();
        waitFor(detail::isFinishing);
        assertEquals("1", messages().get(0).getAsJsonObject().get("processed").getAsString());
        // Reopening the section reloads the list, so the row reflects the new state.
        home.openSection("organizer");
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = organizerList(home);
        // This processed row is kept to be passed back later as a recycled view.
        View processed = list.getAdapter().getView(0, null, list);
        assertTrue(texts(processed), texts(processed).endsWith(Language.referral_Processed + "\n"));

        detail = detail(home, 0);
        detail.findViewById(R.id.cross).performClick();
        waitFor(detail::isFinishing);
        assertEquals("0", messages().get(0).getAsJsonObject().get("processed").getAsString());
        home.openSection("organizer");
        shadowOf(Looper.getMainLooper()).idle();
        ListView reloaded = organizerList(home);
        // Reusing the processed row view must drop the processed label once the message is back to
        // 0.
        String reused = texts(reloaded.getAdapter().getView(0, processed, reloaded));
        assertFalse(reused, reused.contains(Language.referral_Processed));
    }

    @Test
    public void respondOpensTheSendersContactWithCallTextAndReplyEmail() {
        signIn("196", "3001", "organize196", "0", "1", "0");
        contactMessageSenderActivity contact = respond(detail(home("196", "3001", "organize196", "organizer"), 0));
        assertEquals("Alice Walker", texts(contact.findViewById(R.id.senderName)).trim());

        contact.findViewById(R.id.buttonHomeCall).performClick();
        assertEquals("tel:555-0101", shadowOf(contact).getNextStartedActivity().getDataString());
        contact.findViewById(R.id.buttonTextMessage).performClick();
        assertEquals("smsto:555-0111", shadowOf(contact).getNextStartedActivity().getDataString());
        contact.findViewById(R.id.buttonEmail).performClick();
        Intent email = shadowOf(contact).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("alice@mail.example", email.getData().getSchemeSpecificPart());
        // The reply email starts with the sender's name, then the regarding phrase and the
        // original message text.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Alice Walker,\n\n" + Language.referral_Email_Regarding_to_your_message + "\nNon-union crew at 5th and Pine."));
    }

    @Test
    public void aMessageWithoutLocationOrSenderDetailsHidesDirectionsAndDisablesContacts() {
        // Reparsing makes a separate copy, so these edits leave the seeded message alone. The copy
        // gets id 2, sender 4 and latitude 0.0.
        JsonObject bare = new JsonParser().parse(messages().get(0).toString()).getAsJsonObject();
        bare.addProperty("id", "2");
        bare.addProperty("sender_id", "4");
        bare.addProperty("latitude", "0.0");
        messages().add(bare);
        signIn("196", "3001", "organize196", "0", "1", "0");
        MessageDetailActivity detail = detail(home("196", "3001", "organize196", "organizer"), 1);
        // A latitude of 0.0 is treated as no location, so directions are hidden.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.direction_button).getVisibility());

        contactMessageSenderActivity contact = respond(detail);
        Button home = (Button) contact.findViewById(R.id.buttonHomeCall);
        Button email = (Button) contact.findViewById(R.id.buttonEmail);
        assertEquals(Language.referral_NoInformationHome, home.getText().toString());
        assertEquals(Language.referral_NoInformationEmail, email.getText().toString());
        // Sender 4 has no home phone or email: those buttons show the no-information captions and
        // are disabled, while mobile calling stays enabled.
        assertFalse(home.isEnabled() || email.isEnabled());
        assertTrue(contact.findViewById(R.id.buttonMobileCall).isEnabled());
    }
}
