/*
 * Shows one message passed in through the intent: its image, content, creation time and sender. It
 * offers directions from the device location to the message's coordinates, and a checkmark/cross
 * pair that flips the processed state and posts the update. A "Respond" menu item fetches the
 * sender's contact details. Each request runs on a background task using the card number and
 * password from the intent. A successful update sets result code RESULT_MESSAGE_ID and closes the
 * screen. A sender reply opens contactMessageSenderActivity with those details.
 */
package com.briratec.localhub.localhub;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.briratec.localhub.localhub.model.OrganizerMessageSender;
import com.briratec.localhub.localhub.parser.JSONParser;

public class MessageDetailActivity extends AppCompatActivity
{
    ImageView _image;
    ProgressBar pb;

    String retireved_ID;
    String retireved_URL;
    String retireved_CONTENT;
    String retireved_CREATED;
    String retireved_LATITUDE;
    String retireved_LONGITUDE;
    String retireved_PROCESSED;

    String retireved_LocalNumber;
    String retireved_CardNumber;
    String retireved_Password;

    String retrieved_Sender;

    GPSTracker gps;
    double latitude;
    double longitude;

    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);

        // Set up the toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Local HUB");

        // CONTENT, LATITUDE and PROCESSED are dereferenced below, so the caller must supply them
        // as non-null strings.
        retireved_ID = getIntent().getStringExtra("ID");
        retireved_URL = getIntent().getStringExtra("URL");
        retireved_CONTENT = getIntent().getStringExtra("CONTENT");
        retireved_CREATED = getIntent().getStringExtra("CREATED");
        retireved_LATITUDE = getIntent().getStringExtra("LATITUDE");
        retireved_LONGITUDE = getIntent().getStringExtra("LONGITUDE");
        retrieved_Sender = getIntent().getStringExtra("SENDER");
        retireved_PROCESSED = getIntent().getStringExtra("PROCESSED");

        retireved_LocalNumber = getIntent().getStringExtra("LocalNumber");
        retireved_CardNumber = getIntent().getStringExtra("CardNumber");
        retireved_Password = getIntent().getStringExtra("Password");

        _image = (ImageView) findViewById(R.id.message_imageView);

        // The callback runs whether or not the load succeeded, so the progress bar is hidden in
        // both cases.
        Ion.with(_image).load(retireved_URL).setCallback(new FutureCallback<ImageView>() {
            @Override
            public void onCompleted(Exception e, ImageView imageView)
            {
                // pb is looked up only inside this callback, so the field stays null until the
                // first image load completes.
                pb = (ProgressBar) findViewById(R.id.MessageDetailsProgressBar);
                pb.setVisibility(View.INVISIBLE);
            }
        });

        TextView title = (TextView) findViewById(R.id.message_title_textView);
        title.setText(retireved_CONTENT);

        TextView timecreated = (TextView) findViewById(R.id.message_time_created_textView);
        timecreated.setText(retireved_CREATED);

        TextView senderName = (TextView) findViewById(R.id.message_sender_textView);
        senderName.setText(Language.referral_CreatedBy + " : " + retrieved_Sender);

        // Registering a callback to start Directions
        final Button gotoDirectionButton = (Button) findViewById(R.id.direction_button);

        if(retireved_CONTENT.length() < 20)
            gotoDirectionButton.setText(Language.referral_DirectionTo);
        else
            gotoDirectionButton.setText(Language.referral_DirectionTo);

        gotoDirectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Retrieving GPS information; without a location only the settings alert shows
                getGPSInformation();
                // getGPSInformation creates a fresh tracker on each tap; when no location is
                // available it has already shown the settings alert and no map is opened.
                if(!gps.canGetLoaction())
                    return;

                // saddr is the device position, daddr the message's coordinate strings as
                // received; a device at 45.5, -73.6 gives "saddr=45.5,-73.6&daddr=" followed by
                // the message's latitude and longitude.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?saddr=" + String.valueOf(latitude) + "," + String.valueOf(longitude) + "&daddr=" + retireved_LATITUDE + "," + retireved_LONGITUDE));
                startActivity(intent);
            }
        });

        // The decision rests on latitude alone: "0.0", "0" or an empty string hides the button,
        // while the longitude value is not consulted.
        if(retireved_LATITUDE.equals("0.0") || retireved_LATITUDE.equals("0") || retireved_LATITUDE.isEmpty())
            gotoDirectionButton.setVisibility(View.INVISIBLE);

        final FloatingActionButton checkmark = (FloatingActionButton) findViewById(R.id.checkmark);
        final FloatingActionButton cross = (FloatingActionButton) findViewById(R.id.cross);

        // "0" shows the checkmark, and any other value, including "1", shows the cross.
        if(retireved_PROCESSED.equals("0"))
        {
            checkmark.setVisibility(View.VISIBLE);
            cross.setVisibility(View.INVISIBLE);
        }
        else
        {
            checkmark.setVisibility(View.INVISIBLE);
            cross.setVisibility(View.VISIBLE);
        }

        cross.setOnClickListener(
            new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The buttons swap at once, before the server replies, and the request carries
                    // the processed value this screen was opened with.
                    cross.setVisibility(View.INVISIBLE);
                    checkmark.setVisibility(View.VISIBLE);

                    // Send the request to the server to update the message
                    requestMessageupdate("https://server.example/ibew" + retireved_LocalNumber + "/api.php/put/messages/organizer/" + retireved_ID, retireved_CardNumber, retireved_Password, retireved_ID, retireved_PROCESSED);
                }
            }
        );

        checkmark.setOnClickListener(
            new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Snackbar.make(view, Language.referral_Processed, Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();

                    cross.setVisibility(View.VISIBLE);
                    checkmark.setVisibility(View.INVISIBLE);

                    // Send the request to the server to update the message
                    requestMessageupdate("https://server.example/ibew"+retireved_LocalNumber+"/api.php/put/messages/organizer/"+retireved_ID, retireved_CardNumber,retireved_Password,retireved_ID, retireved_PROCESSED);
                }
            }
        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Added with item id Menu.NONE, which is 0; onOptionsItemSelected matches on that id.
        menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "Respond").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if(id == Menu.NONE)
        {
            // Asks the server for the sender of this message; the contact screen opens only once
            // MessageSenderTask gets a parsable reply.
            requestMessageSenderInfo("https://server.example/ibew"+retireved_LocalNumber+"/api.php/get/messages/organizer/"+retireved_ID+"/sender", retireved_CardNumber,retireved_Password,retireved_ID);
        }

        return super.onOptionsItemSelected(item);
    }

    private void getGPSInformation()
    {
        // Replaces any earlier tracker, so latitude and longitude always come from the reading
        // taken on this tap.
        gps = new GPSTracker(MessageDetailActivity.this);

        // Check if GPS can get user location or not.
        if(gps.canGetLoaction())
        {
            latitude = gps.getLatitude();
            longitude = gps.getLongtitude();
        }
        else
        {
            // Let the user know GPS is not turned on
            gps.showSettingAlert();
        }
    }

    /**
     * Result code handed back to the caller with the original intent when an update succeeds.
     */
    static final int RESULT_MESSAGE_ID = 4467;
    private void requestMessageupdate(String uri, String UserIBEWCardNumber, String UserPassword, String messageID, String processed)
    {
        UpdatingMessageTask task = new UpdatingMessageTask();
        // "POST" is passed as a sixth parameter, but doInBackground reads only the first five.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri, UserIBEWCardNumber, UserPassword, messageID, processed, "POST");
    }
    private class UpdatingMessageTask extends AsyncTask<String, Integer, String>
    {
        @Override
        protected void onPreExecute()
        {
        }
        @Override
        protected String doInBackground(String... params)
        {
            // Returns the server's raw reply text, which onPostExecute inspects for the success
            // flag.
            String content = HttpManager.getPostData_MessageUpdate(params[0], params[1], params[2], params[3], params[4]);

            return content;
        }
        @Override
        protected void onPostExecute(String result)
        {
            // Only a "success":1 reply counts as success: the result is set and the screen
            // closes. Otherwise the screen stays open with the buttons already swapped.
            if (result != null && result.contains("\"success\":1")) {
                // Report the update to the caller and close this screen
                setResult(RESULT_MESSAGE_ID, getIntent());
                finish();
            }
        }
    }

    private void requestMessageSenderInfo(String uri, String UserIBEWCardNumber, String UserPassword, String messageID)
    {
        MessageSenderTask task = new MessageSenderTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri,UserIBEWCardNumber,UserPassword,messageID,"POST");
    }
    private class MessageSenderTask extends AsyncTask<String, Integer, OrganizerMessageSender>
    {
        @Override
        protected void onPreExecute()
        {
        }
        @Override
        protected OrganizerMessageSender doInBackground(String... params)
        {
            OrganizerMessageSender _sender;
            // The trailing "POST" parameter is not read here; only the URL, credentials and
            // message id are sent.
            String content = HttpManager.getPostData_MessageSender(params[0],params[1],params[2],params[3]);

            // Parsing sender details; no answer gives none
            _sender = content == null ? null : JSONParser.senderMessageParseProcess(content);

            return _sender;
        }
        @Override
        protected void onPostExecute(OrganizerMessageSender result)
        {
            // No sender details came back (no answer, or a status such as "404")
            if(result == null)
                return;

            // Open the sender's contact details
            Intent messageSenderIntent = new Intent(getApplicationContext(), contactMessageSenderActivity.class);
            // FULL_NAME comes from the intent's sender name, the other contact fields come from
            // the parsed reply, and MESSAGE carries this message's content to the contact screen.
            messageSenderIntent.putExtra("FULL_NAME", retrieved_Sender);
            messageSenderIntent.putExtra("LAST_NAME", result.last_name );
            messageSenderIntent.putExtra("HOME_PHONE", result.home_phone );
            messageSenderIntent.putExtra("MOBILE_PHONE", result.mobile_phone );
            messageSenderIntent.putExtra("EMAIL", result.email );

            messageSenderIntent.putExtra("PHOTO_URL", result.profile_photo_url);
            messageSenderIntent.putExtra("JOB", result.job_class_code );
            messageSenderIntent.putExtra("CONTRACTER", result.contractor_name);
            messageSenderIntent.putExtra("MESSAGE", retireved_CONTENT);

            startActivity(messageSenderIntent);
        }
    }
}
