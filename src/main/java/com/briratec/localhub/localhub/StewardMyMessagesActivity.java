/*
 * Lists the messages sent to the signed-in steward. For stewards only, onCreate starts a
 * background task that posts the card number and password to an endpoint chosen by the local
 * number. The reply is parsed into Message_for_Steward objects and placed in a StewardsAdapter,
 * which onPostExecute attaches to the ListView. Tapping a row opens StewardMessageDetailActivity
 * with that message's fields and the login values, and returning from it finishes this activity. A
 * "404" reply shows a "no records" toast; any other failed reply clears all saved preferences and
 * opens MainActivity. The background task and the UI thread share the RespondStatus field.
 */
package com.briratec.localhub.localhub;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;
import com.briratec.localhub.localhub.model.Message_for_Steward;
import com.briratec.localhub.localhub.parser.JSONParser;

import java.util.ArrayList;
import java.util.List;

public class StewardMyMessagesActivity extends AppCompatActivity {
    ProgressBar pb;
    /**
     * RespondStatus is set to "404" by doInBackground and read in onPostExecute to tell "no
     * records" apart from rejected credentials. It starts as "0".
     */
    String RespondStatus = "0";

    String retireved_local_number;
    String retireved_user_card_number;
    String retireved_user_password;

    List<Message_for_Steward> stewardsMessageList;
    Message_for_Steward messageForStewardsDataProvider;
    ListView listView;
    StewardsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steward_my_messages);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        retireved_local_number = getIntent().getStringExtra("LocalNumber");
        retireved_user_card_number = getIntent().getStringExtra("CardNumber");
        retireved_user_password = getIntent().getStringExtra("Password");

        //requesting messages sent to the steward
        pb = (ProgressBar) findViewById(R.id.stewards_my_message_ProgressBar);
        // The bar is hidden until the task's onPreExecute shows it.
        pb.setVisibility(View.INVISIBLE);

        // Non-stewards send no request, so for them the list stays empty and no toast is shown.
        if (generalVariables.is_steward.equals("1")) {
            // The local number is spliced into the path, so each local has its own endpoint. The
            // login values become the POST parameters.
            requestStewards_Message_List("https://backend.example/ibew" + retireved_local_number + "/api.php/get/messages/steward", retireved_user_card_number, retireved_user_password);
        }
    }

    private void requestStewards_Message_List(String uri, String user_card_number, String user_password) {
        RequestStewards_My_Message_InformationTask task = new RequestStewards_My_Message_InformationTask();
        // The thread-pool executor lets this task run alongside other AsyncTasks instead of
        // queuing on the default serial executor. The parameter order sets params[0] to the uri,
        // params[1] to the card number and params[2] to the password.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri, user_card_number, user_password);
    }

    class RequestStewards_My_Message_InformationTask extends AsyncTask<String, String, ArrayAdapter<StewardsAdapter>> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);

        }

        @Override
        protected ArrayAdapter<StewardsAdapter> doInBackground(String... params) {
            String content = HttpManager.getPostData(params[0], params[1], params[2], "POST");

            // "401" returns null without touching RespondStatus, so onPostExecute falls through to
            // the invalid-credentials branch.
            if (content.equals("401"))
                return null;

            if (content.equals("404")) {
                RespondStatus = content;
                return null;
            }

            // Parsing and filling the adapter both happen here on the background thread. The
            // adapter is kept in a field and also returned.
            stewardsMessageList = JSONParser.messageForStewardsExtractionProcess(content);

            adapter = new StewardsAdapter(StewardMyMessagesActivity.this, R.layout.steward_row_layout);

            // Messages are added in the order the parser returns them, and that order is the order
            // of the rows.
            for (Message_for_Steward tempStewardMessage : stewardsMessageList) {
                messageForStewardsDataProvider = new Message_for_Steward();
                adapter.add(tempStewardMessage);
            }

            return adapter;
        }

        @Override
        protected void onPostExecute(ArrayAdapter<StewardsAdapter> result) {
            pb.setVisibility(View.INVISIBLE);

            if (result != null) {
                if (result.isEmpty()) {
                }
            }

            // A non-null result means the reply was parsed. Any null result is handled in the
            // branches below, chosen by RespondStatus.
            if (result != null) {
                listView = (ListView) findViewById(R.id.stewards_my_message_list_view);
                listView.setAdapter(result);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // getItemAtPosition goes through the adapter's overridden getItem, so it
                        // returns the Message_for_Steward stored in its list.
                        Message_for_Steward selectedSMessage = (Message_for_Steward) parent.getItemAtPosition(position);

                        view.setPressed(true);

                        Intent messageIntent = new Intent(getApplicationContext(), StewardMessageDetailActivity.class);

                        messageIntent.putExtra("Message_ID", selectedSMessage.id);
                        messageIntent.putExtra("Message_Content", selectedSMessage.content);
                        messageIntent.putExtra("Message_Created_Time_ID", selectedSMessage.created);
                        messageIntent.putExtra("Message_Photo_URL", selectedSMessage.photo_url);
                        messageIntent.putExtra("Message_Processed", selectedSMessage.processed);
                        messageIntent.putExtra("Message_Response", selectedSMessage.response);
                        messageIntent.putExtra("LocalNumber", retireved_local_number);
                        messageIntent.putExtra("CardNumber", retireved_user_card_number);
                        messageIntent.putExtra("Password", retireved_user_password);

                        // Request code 9999 isn't checked, because onActivityResult finishes this
                        // list on any return from the detail screen.
                        startActivityForResult(messageIntent, 9999);

                    }

                });

            } else if (RespondStatus.equals("404")) {
                Toast.makeText(StewardMyMessagesActivity.this, Language.referral_ThereIsNoRecordToShow, Toast.LENGTH_LONG).show();
            } else {
                // This branch is reached for null results other than "404", such as a "401" reply.
                Toast.makeText(StewardMyMessagesActivity.this, Language.referral_invalidVredentials, Toast.LENGTH_LONG).show();

                // The whole preferences file is cleared, not just the login entries. commit writes
                // it synchronously, before MainActivity starts.
                SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.PREF_FILE), MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear(); //Clear all preferences
                editor.commit(); //commit the changes

                Intent backToFirstIntent = new Intent(StewardMyMessagesActivity.this, MainActivity.class);
                startActivity(backToFirstIntent);
            }
        }
    }


    /**
     * The adapter keeps its own list next to ArrayAdapter's storage, and getCount and getItem read
     * only that list. Items must therefore be added through this add override so both stay in
     * step.
     */
    public class StewardsAdapter extends ArrayAdapter {
        List list = new ArrayList();

        public StewardsAdapter(Context context, int resource) {
            super(context, resource);
        }

        public void add(Object object) {
            super.add(object);
            list.add(object);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            DataHandler handler;

            // A new row is inflated and its views are looked up once, then cached in a DataHandler
            // stored in the view's tag. A recycled row reuses that holder.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = layoutInflater.inflate(R.layout.steward_row_layout, parent, false);
                handler = new DataHandler();
                handler.sender_image = (ImageView) row.findViewById(R.id.steward_image);
                handler.sender_name = (TextView) row.findViewById(R.id.steward_name);
                handler.has_response_highlight_view = row.findViewById(R.id.highlight_box_for_message_support);
                handler.response_text = (TextView) row.findViewById(R.id.textview_message_support);
                handler.message_text = (TextView) row.findViewById(R.id.steward_region);
                row.setTag(handler);
            } else {
                handler = (DataHandler) row.getTag();
            }

            Message_for_Steward stewardDataProvider;
            stewardDataProvider = (Message_for_Steward) this.getItem(position);

            // The sender's photo is loaded only for a non-empty URL. Otherwise the placeholder
            // drawable is set, so a recycled row doesn't keep another sender's picture.
            if (stewardDataProvider.sender_profile_photo_url != null && !stewardDataProvider.sender_profile_photo_url.isEmpty()) {
                Ion.with(handler.sender_image).load(stewardDataProvider.sender_profile_photo_url);
            } else {
                handler.sender_image = (ImageView) row.findViewById(R.id.steward_image);
                handler.sender_image.setImageResource(R.drawable.dummy);
            }


            handler.sender_name.setText(stewardDataProvider.sender_name);

            // A non-empty response shows the highlight box and a "Response : " line. The else
            // branch hides both so recycled rows are reset.
            if (!stewardDataProvider.response.equals("")) {
                handler.has_response_highlight_view.setVisibility(View.VISIBLE);
                handler.response_text.setVisibility(View.VISIBLE);

                handler.response_text.setText("Response : " + stewardDataProvider.response);
            } else {
                handler.has_response_highlight_view.setVisibility(View.INVISIBLE);
                handler.response_text.setVisibility(View.INVISIBLE);

            }

            handler.message_text.setText("Message : " + stewardDataProvider.content);

            handler.id = stewardDataProvider.id;

            return row;
        }


        /**
         * This holds the views found in one inflated row so getView avoids repeated findViewById
         * calls. id records the message shown in that row.
         */
        class DataHandler {
            ImageView sender_image;
            TextView sender_name;
            View has_response_highlight_view;
            String id;
            TextView response_text;
            TextView message_text;
        }
    }

    /**
     * Any return from the detail screen, whatever the codes, closes this list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        finish();
    }
}
