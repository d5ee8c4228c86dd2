/*
 * Receives push messages, asks the portal to confirm each one for a logged-in user, and shows each
 * one as a system notification that opens MainActivity. onMessageReceived reads the message,
 * category and message id from the bundle. If the stored AUTHORIZED_BEFORE flag is "YES", it reads
 * the saved local number, card number and password and starts RequestConfirmNotifcationTask, which
 * posts the receipt in the background and reports the outcome as a toast. The notification is
 * posted either way. The randomNumber field is shared by every notification this instance posts
 * and supplies both its request code and its id.
 */
package com.briratec.localhub.localhub;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;
import android.widget.Toast;

import com.google.android.gms.gcm.GcmListenerService;

import java.util.Random;

public class PushNotificationService extends GcmListenerService {

    Random r = new Random();
    /**
     * The start value is in 0..9 and is bumped before each use, so a start of 3 gives ids 4, 5, 6
     * for the next three notifications of this service instance.
     */
    int    randomNumber= r.nextInt(10) + 0;

    /**
     * These four fields only carry the values last read from preferences and are overwritten on
     * each message.
     */
    String retirived_local_number="";
    String retirived_card_number="";
    String retirived__password="";
    String authorized_before="";

    @Override
    public void onMessageReceived(String from, Bundle data){

        String message = data.getString("message");

        String category = data.getString("category");

        String notifmessage_id = data.getString("notifmessage_id");

        SharedPreferences prefs = getSharedPreferences(getString(R.string.PREF_FILE), MODE_PRIVATE);
        // A missing key reads as "NO", so only an explicit "YES" sends a confirmation.
        authorized_before = prefs.getString(getString(R.string.AUTHORIZED_BEFORE),"NO");

        if(authorized_before.equals("YES")) {

            // Missing values read as empty strings, which then go into the confirmation URL and
            // request as they are.
            retirived_local_number = prefs.getString(getString(R.string.LOCAL_NUMBER),"");
            retirived_card_number = prefs.getString(getString(R.string.USER_CARD_NUMBER),"");
            retirived__password = prefs.getString(getString(R.string.USER_PASSWORD),"");

            // send confirm
            requestConfirmNotification("https://portal.example/ibew"+
                    retirived_local_number+"/api.php/post/notification-receipt",
                    retirived_card_number,retirived__password,notifmessage_id);

        }
        // The notification is shown without waiting for the confirmation task, which runs on its
        // own thread.
        sendNotification(message,category);
    }

    private void sendNotification(String message, String cat) {

        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The category travels as the "url" extra for MainActivity, and CLEAR_TOP reuses an
        // existing MainActivity at the top of the task.
        intent.putExtra("url",cat);

        // The id is pre-incremented so each notification from this instance gets a new id instead
        // of replacing the previous one. The id is also the request code, so each notification
        // keeps its own PendingIntent and its own category.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), ++randomNumber /* Request code */,
                                                        intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = (NotificationCompat.Builder) new NotificationCompat.Builder(
                getApplicationContext()).setSmallIcon(getnotificationIcon())
                .setColor(Color.RED).setContentTitle("Local HUB")
                .setContentText(message).setAutoCancel(true)
                .setSound(defaultSoundUri).setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager)
                                                getSystemService(Context.NOTIFICATION_SERVICE);
        // The id matches the request code used above, so notification and intent stay paired.
        notificationManager.notify(randomNumber, notificationBuilder.build());
    }

    private int getnotificationIcon(){

        // Lollipop and later get the notification_icon drawable; older versions fall back to the
        // launcher icon.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon? R.drawable.notification_icon : R.mipmap.ic_launcher;
    }


    private void requestConfirmNotification(String  uri,
                                            String UserIBEWCardNumber,
                                            String UserPassword,String NotifMessage_id){

        RequestConfirmNotifcationTask task =  new RequestConfirmNotifcationTask();
        // The thread pool executor lets this request run alongside other AsyncTasks instead of
        // queueing behind them on the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,uri,UserIBEWCardNumber,UserPassword,NotifMessage_id);

    }


    /**
     * The parameters are expected in the order URL, card number, password, notification id; the
     * result is the response body, or null when no answer came.
     */
    class RequestConfirmNotifcationTask extends AsyncTask<String,String,String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {

            return HttpManager.send_notification_confirmation(params[0], params[1], params[2],params[3]);
        }

        @Override
        protected void onPostExecute(String result) {

            // A null result means no usable answer and gives the "UNKNOWN_ISSUE" toast; any other
            // body without the success marker counts as not confirmed.
            if(result != null) {
                // Only a success body ("success":1) counts as confirmed.
                if(result.contains("\"success\":1")){
                    // SUCCESS
                    Toast.makeText(getApplicationContext(), "Notification Confirmed.", Toast.LENGTH_LONG).show();
                }
                else{
                    // INVALID
                    Toast.makeText(getApplicationContext(), "Unsuccessful : Notification NOT Confirmed", Toast.LENGTH_LONG).show();
                }

            }else{

                // UNKNOWN
                Toast.makeText(getApplicationContext(), "UNKNOWN_ISSUE", Toast.LENGTH_LONG).show();

            }
        }
    }




}
