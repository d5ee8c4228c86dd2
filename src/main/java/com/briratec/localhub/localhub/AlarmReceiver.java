/*
 * Turns alarm broadcasts into status-bar reminders, choosing a dues or a certificate branch from
 * the "type" extra. Each branch builds a tap action that opens MainActivity with a "url" extra
 * naming the section, fills a big-text style from Language strings and posts the notification
 * through NotificationManager. Dues reminders always use id 15, so a newer one replaces the older.
 * Certificate reminders use the sender's "notificationID" plus 100 as both request code and
 * notification id, so each certificate keeps its own entry.
 */
package com.briratec.localhub.localhub;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The sender must supply "type"; a value other than "payment" or "certificate" falls
        // through both branches and posts nothing.
        String remindnotificationtype = intent.getStringExtra("type");

        if (remindnotificationtype.equals("payment")) {
            Intent resultIntent = new Intent(context, MainActivity.class);
            // With CLEAR_TOP, activities above an existing MainActivity in the task are finished
            // rather than another copy being stacked on them.
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("url" , "payment");
            // Each branch uses its notification id as the request code, since extras don't count
            // when PendingIntents are matched. So a dues and a certificate reminder each keep a
            // working tap action.
            PendingIntent pendingIntent = PendingIntent.getActivity(context
                    , 15
                    , resultIntent
                    , PendingIntent.FLAG_CANCEL_CURRENT);
            // The date is concatenated verbatim, so a missing extra shows the text "null" in the
            // message.
            String lastPaymentDate = intent.getStringExtra("lastPaymentDate");

            Uri alaramSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.BigTextStyle notificationSummary = new NotificationCompat.BigTextStyle();
            notificationSummary.bigText(Language.referral_ItsTimeToPayYourDuesLastPaymentWasOn + " " + lastPaymentDate + ".");
            notificationSummary.setBigContentTitle("Local HUB : " + Language.referral_Dues);
            notificationSummary.setSummaryText(Language.referral_PleaseGotoDuesSectionToPay);

            // The chained setters return the v4 builder type, which is why the result is cast back
            // to the v7 builder.
            android.support.v7.app.NotificationCompat.Builder builder = (android.support.v7.app.NotificationCompat.Builder) new android.support.v7.app.NotificationCompat.Builder(context)
                    .setAutoCancel(true)
                    .setContentTitle("Local HUB : " + Language.referral_Dues)
                    .setSmallIcon(getnotificationIcon())
                    .setContentText(Language.referral_ItsTimeToPayYourDues)
                    .setSound(alaramSound)
                    .setAutoCancel(true)
                    .setColor(Color.RED)
                    .setStyle(notificationSummary)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentIntent(pendingIntent);

            Notification alarmnotification = builder.build();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(15, alarmnotification);


        }else if (remindnotificationtype.equals("certificate")){
            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("url" , "certificate");
            // "notificationID" arrives as a string and must parse as an int; for example "3" gives
            // request code and notification id 103.
            int notificationKey = Integer.parseInt(intent.getStringExtra("notificationID"));
            PendingIntent pendingIntent = PendingIntent.getActivity(context
                    , notificationKey+100
                    , resultIntent
                    , PendingIntent.FLAG_CANCEL_CURRENT);
            String certificateNotificationTitle = intent.getStringExtra("certificateTitle");


            Uri alaramSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.BigTextStyle notificationSummary = new NotificationCompat.BigTextStyle();
            // Built as: renew prompt, ". ", the certificate title, the 30-day expiry text and a
            // closing period.
            notificationSummary.bigText(Language.referral_PleaseRenewYourCertificates + ". " + certificateNotificationTitle + " " + Language.referral_WillExpireWithin30DaysPleaseGoToCertificatesSectionToUpdate + ".");
            notificationSummary.setBigContentTitle("Local HUB : " + Language.referral_Certificates);
            notificationSummary.setSummaryText(Language.referral_GoToCertificatesPortionToRenew);

            android.support.v7.app.NotificationCompat.Builder builder = (android.support.v7.app.NotificationCompat.Builder) new android.support.v7.app.NotificationCompat.Builder(context)
                    .setAutoCancel(true)
                    .setContentTitle("Local HUB : " + Language.referral_Certificates)
                    .setSmallIcon(getnotificationIcon())
                    .setContentText(Language.referral_GoToCertificatesPortionToRenew)
                    .setSound(alaramSound)
                    .setAutoCancel(true)
                    .setColor(Color.RED)
                    .setStyle(notificationSummary)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentIntent(pendingIntent);


            Notification alarmnotification = builder.build();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // offset keeps certificate notifications apart from the dues notification
            notificationManager.notify(notificationKey+100, alarmnotification);
        }
    }
    /**
     * Picks the drawable notification icon on Lollipop and later, and the launcher icon on older
     * versions.
     */
    private int getnotificationIcon(){
        boolean whiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return whiteIcon ? R.drawable.notification_icon : R.mipmap.ic_launcher;}
}
