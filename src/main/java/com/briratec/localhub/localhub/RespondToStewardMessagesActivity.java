/*
 * Lets the user type a reply to a steward message and send it to the portal. The starting intent
 * supplies the local number, card number, password and message id, which go into the request URL
 * and body. The "Send" menu action calls sendResponseForStewardMessage, which checks the text,
 * shows a wait dialog and starts sendResponseForStewardMessageTask in the background. When the
 * answer comes, the task closes the dialog, shows a toast and closes the screen for any non-empty
 * response, but leaves it open when there was no answer.
 */
package com.briratec.localhub.localhub;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

public class RespondToStewardMessagesActivity extends AppCompatActivity {

    EditText mEdit;

    String message_id;
    String retireved_local_number;
    String retireved_user_card_number;
    String retireved_user_password ;

    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_respond_to_steward_messages);

        retireved_local_number = getIntent().getStringExtra("LocalNumber");
        retireved_user_card_number = getIntent().getStringExtra("CardNumber");
        retireved_user_password = getIntent().getStringExtra("Password");
        message_id = getIntent().getStringExtra("Message_ID");

        mEdit   = (EditText)findViewById(R.id.response_steward_message_editText);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Id 1 is the value onOptionsItemSelected matches to send the reply.
        MenuItem menuItem =  menu.add(Menu.NONE, 1, Menu.NONE,"Send");
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){

            case 1:

                // The message id is appended to the path, so each reply goes to the URL of its own
                // message.
                sendResponseForStewardMessage("https://portal.example/ibew"+
                                retireved_local_number+"/api.php/put/messages/steward/"+message_id,
                        retireved_user_card_number,retireved_user_password,mEdit.getText().toString());
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void sendResponseForStewardMessage(String url,String user_card_number,String user_password, String content){

        // Text that is empty or exactly "Type here" is refused with a toast and no request is
        // made.
        if(!content.isEmpty() && content!=null && !content.equals("Type here") ){

            // The wait dialog stays up until the answer comes.
            alertDialog =  new AlertDialog.Builder(this).create();
            alertDialog.setTitle(Language.referral_UpdatingInformation);
            alertDialog.setMessage(Language.referral_PleaseWait);
            alertDialog.show();

            sendResponseForStewardMessageTask task =  new sendResponseForStewardMessageTask();
            // Arguments are URL, card number, password and reply text, in the order doInBackground
            // reads them.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,url,user_card_number,user_password,content);

        }else
            Toast.makeText(getApplicationContext(), Language.referral_InCompleteMessage, Toast.LENGTH_LONG).show();


    }

    class sendResponseForStewardMessageTask extends AsyncTask<String,String,String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {

            // Returns the response body, or null or an empty string when nothing usable came back.
            return HttpManager.postData_sendResponseToStewardMessage(params[0], params[1], params[2], params[3]);

        }

        @Override
        protected void onPostExecute(String result) {

            // A null or empty result is told, and the screen stays open with the reply.
            if(result != null && !(result.isEmpty())){

                // Only a "success":1 answer counts as sent.
                if( result.contains("\"success\":1")) {

                    Toast.makeText(getApplicationContext(), Language.referral_MessageHasBeenSent, Toast.LENGTH_LONG).show();
                    alertDialog.dismiss();
                    finish();

                }else {
                    // A failed reply also closes the screen, so the typed text is not kept.
                    Toast.makeText(getApplicationContext(), Language.referral_Failure, Toast.LENGTH_LONG).show();
                    alertDialog.dismiss();
                    finish();
                }
            }else{
                Toast.makeText(getApplicationContext(), Language.referral_PleaseTryLater, Toast.LENGTH_LONG).show();
                // Only the dialog closes here; the activity stays open so the user can send again.
                alertDialog.dismiss();
            }
        }

        /**
         * Nothing publishes progress, so this is never called with values.
         */
        @Override
        protected void onProgressUpdate(String... values) {
        }
    }


}
