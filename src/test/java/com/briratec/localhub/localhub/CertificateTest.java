/*
 * Exercises the Certificates section of local 196 against the test server's certificates list. It
 * covers the list and its colouring, the image screen a row opens, and deleting. It also covers
 * the add screen with title presets, date pickers and front and back photos, and the expiry
 * reminders scheduled through AlarmManager. Most tests start with list(), which signs in and keeps
 * the home activity in the home field; open, newCertificate and backOnTheList then act on that
 * activity. Photos reach the app through Robolectric's content resolver, either as a stream
 * registered for the camera's output URI or as a file behind a new MediaStore row.
 */
package com.briratec.localhub.localhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

/** Certificates: list, images, delete, add (presets, dates, photos) and the expiry reminders. */
public class CertificateTest extends AppTest {

    /**
     * Set by list() and used by the helpers that start screens from that activity or resume the
     * list on it; it is null until list() runs.
     */
    private IBEWActivity home;

    /** Alice's Certificates section, once its list has arrived. */
    private ListView list() {
        signIn("196", "1001", "alice196", "0", "0", "0");
        home = home("196", "1001", "alice196", "certificate");
        ListView list = home.findViewById(R.id.certificate_list_view);
        // Visibility is the signal that the server's answer has been shown.
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        return list;
    }

    private static TextView cell(ListView list, int row, int id) {
        // Builds a fresh row view on each call, so it reads the row as the adapter renders it now.
        return list.getAdapter().getView(row, null, list).findViewById(id);
    }

    private JsonArray certificates() {
        return server.local("196").getAsJsonArray("certificates");
    }

    @Test
    public void theListShowsEachCertificateAndTheExpiredOneInRed() {
        // Added before list() so they are in the first answer; Gson's lenient parsing accepts the
        // unquoted names and single-quoted strings. Rows keep the server's order, so these become
        // rows 2 and 3.
        certificates().add(new JsonParser().parse("{id:3,member_id:1,title:Rigging,description:'',certified_date:'2020-01-02',"
                + "expiry_date:'',renewal_date:'',url_front:'',url_back:''}"));
        certificates().add(new JsonParser().parse("{id:4,member_id:1,title:Welding,description:'',certified_date:'2020-01-02',"
                + "expiry_date:'12/31/2030',renewal_date:'',url_front:'',url_back:''}"));
        ListView list = list();
        assertEquals(4, list.getAdapter().getCount());
        // A yyyy-MM-dd date shows as MM/dd/yyyy, and an empty expiry reads No Date.
        assertEquals("From 01/02/2020 to No Date", cell(list, 2, R.id.certificate_time).getText().toString());
        assertEquals(Color.WHITE, cell(list, 2, R.id.certificate_title).getCurrentTextColor());
        assertEquals(Color.WHITE, cell(list, 3, R.id.certificate_title).getCurrentTextColor());
        assertEquals("OSHA 10", cell(list, 0, R.id.certificate_title).getText().toString());
        assertEquals("Construction safety", cell(list, 0, R.id.certificate_description).getText().toString());
        assertEquals("From 03/01/2021 to 03/01/2025", cell(list, 0, R.id.certificate_time).getText().toString());
        // Only the first row, whose expiry 03/01/2025 has passed, is red; the empty expiry and the
        // 2030 one stay white.
        assertEquals(Color.RED, cell(list, 0, R.id.certificate_title).getCurrentTextColor());
        assertEquals(Color.WHITE, cell(list, 1, R.id.certificate_title).getCurrentTextColor());
    }

    /** The list's screen shows again once the screen on top of it closes. */
    private void backOnTheList() {
        // Calls onResume directly on the fragment in content_frame, so it loads again as if the
        // screen above had closed.
        home.getSupportFragmentManager().findFragmentById(R.id.content_frame).onResume();
    }

    private CertificateImageActivity open(ListView list, int row) {
        tapRow(list, row);
        // The tapped row starts CertificateImageActivity, and the activity returned is the one
        // that intent starts.
        return follow(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aTapShowsTheServedImagesAndHidesAMissingSide() {
        ListView list = list();
        CertificateImageActivity both = open(list, 1);
        JsonObject stored = certificates().get(1).getAsJsonObject();
        // The front URL is passed through as stored, while the back one is served from the
        // server's /files/ path.
        assertEquals(stored.get("url_front").getAsString(), both.retrieved_url);
        assertTrue(both.retrieved_back_url.startsWith(server.origin() + "/files/"));
        assertEquals(View.VISIBLE, both.back_image.getVisibility());

        CertificateImageActivity frontOnly = open(list, 0);
        assertEquals(View.VISIBLE, frontOnly.image.getVisibility());
        // Row 0 has no back image, so both the back image and its label are hidden.
        assertEquals(View.INVISIBLE, frontOnly.back_image.getVisibility());
        assertEquals(View.INVISIBLE, frontOnly.backSideLabel.getVisibility());
    }

    private List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void deletingRemovesItOnTheServerFromTheListAndItsReminder() {
        ListView list = list();
        // Loading the list schedules one reminder; deleting the row-1 certificate removes it, so
        // that reminder belonged to that certificate.
        assertEquals(1, alarms().size());
        CertificateImageActivity image = open(list, 1);
        // Menu item 0 of the image screen deletes the certificate shown, and the screen finishes
        // when done.
        shadowOf(image).clickMenuItem(0);
        waitFor(image::isFinishing);
        assertEquals(Language.referral_DeletingCertificate, ShadowToast.getTextOfLatestToast());
        assertEquals(1, certificates().size());
        assertEquals(0, alarms().size());

        backOnTheList();
        // The count check makes sure the list shows the deletion, not the earlier load.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 1);
        assertEquals("OSHA 10", cell(list, 0, R.id.certificate_title).getText().toString());
    }

    private NewCertificateActivity newCertificate() {
        list();
        shadowOf(home).clickMenuItem(0);
        NewCertificateActivity add = follow(shadowOf(home).getNextStartedActivity());
        // The add screen fetches its title presets; five are expected before any title is chosen.
        waitFor(() -> add.types.length == 5);
        return add;
    }

    private static String chooseTitle(NewCertificateActivity add, int preset) {
        add.findViewById(R.id._certificate_title_editText).performClick();
        // Tapping the title field opens a list dialog of presets; the item index picks one, and
        // its text fills the field.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(preset);
        return ((EditText) add.findViewById(R.id._certificate_title_editText)).getText().toString();
    }

    private static String pickDate(NewCertificateActivity add, int field, int year) {
        // Focus, not a click, opens the DatePickerDialog; idling the main looper lets it show
        // before it is read as the latest dialog.
        add.findViewById(field).requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Only the year varies; month and day are always 3 February, so a field reads, for
        // example, 2024-02-03.
        picker.updateDate(year, Calendar.FEBRUARY, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((EditText) add.findViewById(field)).getText().toString();
    }

    private static void pickDates(NewCertificateActivity add) {
        // Only the certified date's text is checked here; the other two are checked on the server
        // after saving.
        assertEquals("2024-02-03", pickDate(add, R.id.certificate_certified_date_editText, 2024));
        pickDate(add, R.id.certificate_expiry_date_editText, 2030);
        pickDate(add, R.id.certificate_renewal_date_editText, 2029);
    }

    /** Taps a side's image button, takes a photo or picks one from the gallery, and answers the app. */
    private static void image(NewCertificateActivity add, int button, boolean camera, int result) throws Exception {
        add.findViewById(button).performClick();
        // In the source dialog, the positive button takes a photo and the neutral one picks from
        // the gallery.
        ShadowAlertDialog.getLatestAlertDialog().getButton(camera ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(add).getNextStartedActivity();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 20 by 10 PNG is the image both paths hand back.
        Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ContentResolver media = add.getContentResolver();
        Intent picked = null;
        if (camera) {
            // The camera writes to the URI the app put in EXTRA_OUTPUT, so the PNG is registered
            // there and no result data is needed.
            shadowOf(media).registerInputStream((Uri) started.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new ByteArrayInputStream(png.toByteArray()));
        } else {
            // A gallery pick returns a new MediaStore row. The app reads the file at that row's
            // DATA path, so the PNG is written there, with the parent folders made first.
            picked = new Intent().setData(media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues()));
            try (Cursor row = media.query(picked.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                row.moveToFirst();
                File file = new File(row.getString(0));
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), png.toByteArray());
            }
        }
        // Delivers the result code as the answer to the intent the screen started; RESULT_CANCELED
        // covers a dismissed picker.
        shadowOf(add).receiveResult(started, result, picked);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The menu the screen builds now: Save or nothing. */
    private static Menu menu(NewCertificateActivity add) {
        Menu menu = new RoboMenu(add);
        // A fresh RoboMenu each time shows what onCreateOptionsMenu builds for the screen's
        // present state.
        add.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void addingUploadsBothImagesAndTheListShowsTheNewCertificate() throws Exception {
        NewCertificateActivity add = newCertificate();
        assertEquals("Arc Flash", chooseTitle(add, 3));
        ((EditText) add.findViewById(R.id.certificate_description_editText)).setText("Level 2");
        pickDates(add);
        image(add, R.id.certificate_add_image_button, false, Activity.RESULT_OK);
        image(add, R.id.certificate_add_back_image_button, true, Activity.RESULT_OK);
        Menu menu = menu(add);
        assertEquals(Language.referral_Save, menu.getItem(0).getTitle());

        // Save uploads the images and the certificate, and the activity finishes when it is done.
        add.onOptionsItemSelected(menu.getItem(0));
        waitFor(add::isFinishing);
        // The new certificate is third on the server after the two seeded ones. Its dates are
        // stored as yyyy-MM-dd, and both images are on the server's /files/ path.
        JsonObject stored = certificates().get(2).getAsJsonObject();
        assertEquals("Arc Flash", stored.get("title").getAsString());
        assertEquals("2030-02-03", stored.get("expiry_date").getAsString());
        assertEquals("2029-02-03", stored.get("renewal_date").getAsString());
        assertTrue(stored.get("url_front").getAsString().startsWith(server.origin() + "/files/"));
        assertTrue(stored.get("url_back").getAsString().startsWith(server.origin() + "/files/"));

        backOnTheList();
        ListView list = home.findViewById(R.id.certificate_list_view);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 3);
        // The list shows the certified and expiry dates picked above, both on 3 February.
        assertEquals("From 02/03/2024 to 02/03/2030", cell(list, 2, R.id.certificate_time).getText().toString());
    }

    @Test
    public void otherTitleIsPrefilledAndEditable() {
        NewCertificateActivity add = newCertificate();
        // Preset 4 fills in only a prefix, and the field stays focusable for typing the rest.
        assertEquals("Other - ", chooseTitle(add, 4));
        assertTrue(add.findViewById(R.id._certificate_title_editText).isFocusable());
    }

    @Test
    public void saveNeedsAFrontImageWhateverTheBackSideGets() throws Exception {
        NewCertificateActivity add = newCertificate();
        pickDates(add);
        image(add, R.id.certificate_add_image_button, false, Activity.RESULT_CANCELED);
        image(add, R.id.certificate_add_back_image_button, true, Activity.RESULT_OK);
        assertEquals(View.VISIBLE, add.findViewById(R.id.certificate_back_image_imageView).getVisibility());
        // With no front image yet, the menu has no Save even though the back side has one; adding
        // a front image brings Save in.
        assertEquals(0, menu(add).size());
        image(add, R.id.certificate_add_image_button, false, Activity.RESULT_OK);
        assertEquals(1, menu(add).size());
    }

    @Test
    public void aCancelledBackPickStillSavesTheCertificate() throws Exception {
        NewCertificateActivity add = newCertificate();
        chooseTitle(add, 3);
        pickDates(add);
        image(add, R.id.certificate_add_image_button, false, Activity.RESULT_OK);
        image(add, R.id.certificate_add_back_image_button, true, Activity.RESULT_CANCELED);
        // A picked back image that can't be read saves as a cancelled one.
        add.findViewById(R.id.certificate_add_back_image_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nowhere/1")));
        add.onOptionsItemSelected(menu(add).getItem(0));
        waitFor(add::isFinishing);
        assertEquals("Arc Flash", certificates().get(2).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void aCertificateGetsAReminderThirtyDaysBeforeExpiryThatPostsItsNotificationButAnExpiredOneNone() {
        list();
        List<ScheduledAlarm> alarms = alarms();
        // There are two certificates but one alarm: the expired OSHA 10 gets none.
        assertEquals(1, alarms.size());
        ScheduledAlarm firstAid = alarms.get(0);
        Calendar due = Calendar.getInstance();
        // clear() zeroes every field first, so seconds and milliseconds are 0 and the expected
        // time is exactly 10 April 2028, 11:30 local.
        due.clear();
        due.set(2028, Calendar.APRIL, 10, 11, 30);
        assertEquals(due.getTimeInMillis(), firstAid.triggerAtTime);

        // Firing the alarm's saved intent by hand posts the reminder under notification id 102,
        // with the certificate title in its big text.
        new AlarmReceiver().onReceive(context, shadowOf(firstAid.operation).getSavedIntent());
        Notification posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(102);
        assertTrue(posted.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString().contains("First Aid / CPR"));
    }

    @Test
    public void noCertificatesSaysSoAndRejectedCredentialsSignOut() {
        signIn("196", "1002", "bob196", "0", "0", "0");
        home("196", "1002", "bob196", "certificate");
        waitFor(() -> Language.referral_ThereIsNoRecordToShow.equals(ShadowToast.getTextOfLatestToast()));

        // The password now differs from the server's, so the section's load is refused.
        signIn("196", "1001", "changed", "0", "0", "0");
        home = home("196", "1001", "changed", "certificate");
        waitFor(() -> Language.referral_invalidVredentials.equals(ShadowToast.getTextOfLatestToast()));
        // A refusal clears all saved preferences and starts MainActivity.
        assertTrue(context.getSharedPreferences(context.getString(R.string.PREF_FILE), Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // No answer at all (server unreachable) ends the load too.
        System.setProperty("localhub.server", "http://127.0.0.1:1");
        View bar = home("196", "1001", "alice196", "certificate").findViewById(R.id.certificate_ProgressBar);
        // The progress bar turning invisible is the only sign here that the failed load has ended.
        waitFor(() -> bar.getVisibility() == View.INVISIBLE);
    }
}
