/*
 * Collects a message from one text field and posts it to a steward. The member's local number
 * builds the API address, and the card number and password go as form fields. A Send action in the
 * app bar starts a background task. That task's answer decides which toast appears and whether the
 * screen closes.
 */
package com.briratec.localhub.localhub;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Sends the member's message to the steward given by the Steward_ID extra.
 */
public class MessageToStewardDetailActivity extends AppCompatActivity {

    EditText mEdit;

    String steward_id;
    String retireved_local_number;
    String retireved_user_card_number;
    String retireved_user_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_to_steward_detail);

        retireved_local_number = getIntent().getStringExtra("LocalNumber");
        retireved_user_card_number = getIntent().getStringExtra("CardNumber");
        retireved_user_password = getIntent().getStringExtra("Password");
        steward_id = getIntent().getStringExtra("Steward_ID");

        mEdit = (EditText) findViewById(R.id.message_to_steward_editText);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the value onOptionsItemSelected checks. The action always shows in the bar.
        menu.add(Menu.NONE, 1, Menu.NONE, "Send").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            String content = mEdit.getText().toString();
            // Empty text never reaches the server, but text of only spaces still counts as
            // content.
            if (!content.isEmpty()) {
                // The local number and steward id form the path. For example, local 48 and steward
                // 5 give ".../ibew48/api.php/post/messages/steward/5". The order of the arguments
                // must match params[0] to params[3] in doInBackground.
                new sendMessageToStewardTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        "https://portal.example/ibew" + retireved_local_number + "/api.php/post/messages/steward/" + steward_id,
                        retireved_user_card_number, retireved_user_password, content);
            } else
                Toast.makeText(getApplicationContext(), Language.referral_InCompleteMessage, Toast.LENGTH_LONG).show();
        }
        return super.onOptionsItemSelected(item);
    }

    class sendMessageToStewardTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            // Runs on a pool thread. HttpManager answers with the body, a status code as text, or
            // null.
            return HttpManager.postData_sendResponseToStewardMessage(params[0], params[1], params[2], params[3]);
        }

        @Override
        protected void onPostExecute(String result) {
            // A null or empty answer shows nothing and keeps the screen open with its text, so the
            // user can send again.
            if (result != null && !(result.isEmpty())) {
                // Any answer containing the character '1' counts as sent. For example, body "1"
                // shows the success toast and body "0" shows the failure toast.
                if (result.contains("1")) {
                    Toast.makeText(getApplicationContext(), Language.referral_MessageHasBeenSent, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), Language.referral_Failure, Toast.LENGTH_LONG).show();
                }
                // Closes after either toast. The toasts use the application context, so they still
                // show after finish.
                finish();
            }
        }
    }
}
