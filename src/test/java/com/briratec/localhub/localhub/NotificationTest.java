/*
 * Checks push messages and reminder alarms end to end. push broadcasts an intent shaped like a GCM
 * message and takes the service intent the receiver started. It hands that to a single
 * PushNotificationService kept across pushes, then finds the posted notification by its text. tap
 * fires a notification's PendingIntent and follows MainActivity into home, to report which section
 * fragment opened. The server's receipts array shows whether a signed-in device confirmed the
 * delivery.
 */
package com.briratec.localhub.localhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

/** Push notifications with their receipt, and the dues and certificate reminders; taps open their section. */
public class NotificationTest extends AppTest {

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Application.NOTIFICATION_SERVICE));
    }

    /**
     * Created on the first push of a test and reused for later ones, so a second message reaches
     * the already running service.
     */
    private PushNotificationService service;

    /** Sends the message as GCM does, and hands it to the service the GCM receiver starts (the running one if there is one). */
    private Notification push(String message, String category, String id) {
        // The package name as category makes this app's receiver match the broadcast.
        context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(context.getPackageName())
                .putExtra("from", "gcm").putExtra("message", message).putExtra("category", category).putExtra("notifmessage_id", id));
        shadowOf(Looper.getMainLooper()).idle();
        // Under Robolectric the receiver's startService is recorded rather than run, so the test
        // takes the intent and delivers it itself.
        Intent delivered = shadowOf((Application) context).getNextStartedService();
        if (service == null) service = Robolectric.buildService(PushNotificationService.class, delivered).create().get();
        int shown = notifications().size();
        // The start id is the current count plus one. The check that follows requires each push to
        // add a notification rather than replace an earlier one.
        service.onStartCommand(delivered, 0, shown + 1);
        assertEquals(shown + 1, notifications().size());
        // Every notification is searched by its text, so no order is assumed.
        for (Notification n : notifications().getAllNotifications())
            if (message.equals(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())) return n;
        throw new AssertionError(message);
    }

    /** Taps the notification: it opens MainActivity, which opens home with the saved sign-in. */
    private Fragment tap(Notification notification) throws Exception {
        // Sending the PendingIntent records its activity start on the application, which is where
        // it is read next.
        notification.contentIntent.send();
        MainActivity main = follow(shadowOf((Application) context).getNextStartedActivity());
        IBEWActivity home = follow(shadowOf(main).getNextStartedActivity());
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void aPushIsShownConfirmedToTheServerAndOpensItsSection() throws Exception {
        signIn("196", "3001", "organize196", "0", "1", "0");
        Notification notification = push("Crew needed at 5th and Pine", "organizer", "42");
        assertEquals("Local HUB", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Crew needed at 5th and Pine", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Confirmation runs in the background and is only seen through its toast; the receipt
        // stores the signed-in member's id and the message id from the push.
        waitFor(() -> "Notification Confirmed.".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray receipts = server.local("196").getAsJsonArray("receipts");
        assertEquals(1, receipts.size());
        JsonObject receipt = receipts.get(0).getAsJsonObject();
        assertEquals("5", receipt.get("member_id").getAsString());
        assertEquals("42", receipt.get("notifmessage_id").getAsString());

        // Both notifications are posted before either is tapped, so each tap must open its own
        // section and not the latest one's.
        Notification news = push("Election results", "news", "43");
        assertTrue(tap(notification) instanceof OrganizerMessageFragment);
        assertTrue(tap(news) instanceof NewsFragment);
    }

    @Test
    public void aPushToASignedOutDeviceIsShownButNotConfirmed() {
        // Without a sign-in the message is still shown, but no toast appears and no receipt
        // reaches the server.
        Notification notification = push("Election results", "news", "43");
        assertEquals("Election results", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.local("196").getAsJsonArray("receipts").size());
    }

    @Test
    public void remindersOpenHomeAtDuesAndAtCertificatesEachByItsOwnTap() throws Exception {
        signIn("196", "1001", "alice196", "0", "0", "0");
        new AlarmReceiver().onReceive(context, new Intent().putExtra("type", "payment").putExtra("lastPaymentDate", "06/03/2026"));
        // The dues reminder is posted under notification id 15.
        Notification dues = notifications().getNotification(15);
        assertEquals("Local HUB : Dues", dues.extras.getString(Notification.EXTRA_TITLE));

        new AlarmReceiver().onReceive(context, new Intent().putExtra("type", "certificate")
                .putExtra("certificateTitle", "OSHA 10").putExtra("notificationID", "7"));
        // The certificate reminder sent with notificationID 7 is posted under id 107, and its
        // expanded text names the certificate.
        Notification certificate = notifications().getNotification(107);
        assertTrue(certificate.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString().contains("OSHA 10"));
        // Both reminders are tapped after both are posted, so each keeps the target it was built
        // with.
        assertTrue(tap(dues) instanceof DuesFragment);
        assertTrue(tap(certificate) instanceof CertificateFragment);
    }
}
