/*
 * Displays one steward message passed in through intent extras: its content, any response and an
 * optional photo, all shown read-only. For stewards (generalVariables.is_steward equal to "1") an
 * action-bar item "Respond" with id 1 is added. It is disabled once the message already has a
 * response. Choosing it opens RespondToStewardMessagesActivity for a result, and any result closes
 * this screen.
 */
package com.briratec.localhub.localhub;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.koushikdutta.ion.Ion;

public class StewardMessageDetailActivity extends AppCompatActivity {
    String id;
    String content;
    String created_time;
    String photo_url;
    String processed;
    String response;


    EditText content_text;
    EditText response_text;
    ImageView photo;

    String retireved_local_number;
    String retireved_user_card_number;
    String retireved_user_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steward_message_detail);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // These extras use the keys StewardMyMessagesActivity puts when a list row is tapped. The
        // login values are kept so they can be forwarded to the respond screen.
        retireved_local_number = getIntent().getStringExtra("LocalNumber");
        retireved_user_card_number = getIntent().getStringExtra("CardNumber");
        retireved_user_password = getIntent().getStringExtra("Password");
        id = getIntent().getStringExtra("Message_ID");
        content = getIntent().getStringExtra("Message_Content");
        created_time = getIntent().getStringExtra("Message_Created_Time_ID");
        photo_url = getIntent().getStringExtra("Message_Photo_URL");
        processed = getIntent().getStringExtra("Message_Processed");
        response = getIntent().getStringExtra("Message_Response");


        content_text = (EditText) findViewById(R.id.recieved_steward_message_editText);
        response_text = (EditText) findViewById(R.id.recieved_steward_response_editText);
        photo = (ImageView) findViewById(R.id.recieved_steward_message_imageView);


        content_text.setText(content);
        // Disabling both EditTexts makes them display-only, so the message and reply can't be
        // edited here.
        content_text.setEnabled(false);
        response_text.setEnabled(false);
        // An empty response string means the message hasn't been answered yet, so a placeholder is
        // shown instead.
        if (response.equals("")) {
            response_text.setText("Waiting for response.");
        } else {
            response_text.setText(response);

        }

        // With no photo URL the image view is hidden but keeps its space. Otherwise Ion loads the
        // image into it asynchronously.
        if (photo_url.equals("")) {
            photo.setVisibility(View.INVISIBLE);
        } else
            Ion.with(photo).load(photo_url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu item id 1 is what onOptionsItemSelected checks. The item is only added for
        // stewards.
        if (generalVariables.is_steward.equals("1")) {
            menu.add(Menu.NONE, 1, Menu.NONE, "Respond")
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            invalidateOptionsMenu();
        }


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == 1) {
            Intent RespondToStewardMessagesActivityIntent = new Intent(getApplicationContext(), RespondToStewardMessagesActivity.class);
            RespondToStewardMessagesActivityIntent.putExtra("LocalNumber", retireved_local_number);
            RespondToStewardMessagesActivityIntent.putExtra("CardNumber", retireved_user_card_number);
            RespondToStewardMessagesActivityIntent.putExtra("Password", retireved_user_password);
            // The message ID is read again from the launching intent, which gives the same value
            // as the id field.
            RespondToStewardMessagesActivityIntent.putExtra("Message_ID", getIntent().getStringExtra("Message_ID"));
            // The request code 5555 isn't inspected, because onActivityResult finishes on any
            // result.
            startActivityForResult(RespondToStewardMessagesActivityIntent, 5555);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This uses the same steward condition as onCreateOptionsMenu, so item 0 is the Respond
        // item whenever this branch runs.
        if (generalVariables.is_steward.equals("1")) {
            // A message that already has a response gets its Respond item disabled, so it can't be
            // answered a second time from here.
            if (!response.equals("")) {
                MenuItem i = menu.getItem(0);
                i.setEnabled(false);
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whatever the request or result code, returning from the respond screen closes this
        // detail screen.
        finish();
    }
}
