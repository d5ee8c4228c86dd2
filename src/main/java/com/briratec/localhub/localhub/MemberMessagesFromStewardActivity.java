/*
 * Loads and lists the messages the signed-in member has sent to stewards, then opens a detail
 * screen for the row the user taps. onCreate reads the local number, card number and password from
 * the starting intent and starts a background task that posts them to the local's endpoint. A
 * reply of "401" or "404" is treated as a status; any other reply is parsed into
 * My_Message_To_Steward objects and loaded into a StewardsAdapter. On the UI thread a filled
 * adapter is bound to the ListView. A "404" shows a no-records toast, and any other failure clears
 * the saved preferences and returns to MainActivity. The task and the activity share the list,
 * adapter and RespondStatus fields.
 */
package com.briratec.localhub.localhub;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.briratec.localhub.localhub.model.My_Message_To_Steward;
import com.briratec.localhub.localhub.parser.JSONParser;

import java.util.ArrayList;
import java.util.List;

public class MemberMessagesFromStewardActivity extends AppCompatActivity
{
    ListView listView;
    List<My_Message_To_Steward> stewardsMessageList;
    My_Message_To_Steward messageForStewardsDataProvider;
    StewardsAdapter adapter;

    String retireved_local_number;
    String retireved_user_card_number;
    String retireved_user_password;
    ProgressBar pb;

    /**
     * Set to "404" by the background task only when the server answers "404". onPostExecute reads
     * it to tell "no records" apart from every other null result, which it treats as rejected
     * credentials.
     */
    String RespondStatus = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steward_my_messages);

        // Kept in fields because they build the request URL and are passed on again when a row is
        // tapped.
        retireved_local_number = getIntent().getStringExtra("LocalNumber");
        retireved_user_card_number = getIntent().getStringExtra("CardNumber");
        retireved_user_password = getIntent().getStringExtra("Password");

        pb = (ProgressBar) findViewById(R.id.stewards_my_message_ProgressBar);
        // Starts hidden; onPreExecute shows it and onPostExecute hides it again.
        pb.setVisibility(View.INVISIBLE);

        // The local number is spliced into the path, so each local gets its own endpoint; card
        // number and password go to HttpManager beside the URL.
        requestMembers_Message_List("https://server.example/ibew" + retireved_local_number + "/api.php/get/messages/steward/sent", retireved_user_card_number, retireved_user_password);
    }

    private void requestMembers_Message_List(String uri, String user_card_number, String user_password)
    {
        RequestMembers_My_Message_InformationTask task = new RequestMembers_My_Message_InformationTask();
        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
        // queueing behind them on the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri, user_card_number,user_password);
    }

    /**
     * Although the declared result type is ArrayAdapter<StewardsAdapter>, the value returned is
     * the StewardsAdapter itself, or null when no list was built.
     */
    class RequestMembers_My_Message_InformationTask extends AsyncTask<String, String, ArrayAdapter<StewardsAdapter>>
    {
        @Override
        protected void onPreExecute()
        {
            pb.setVisibility(View.VISIBLE);
        }
        @Override
        protected ArrayAdapter<StewardsAdapter> doInBackground(String... params)
        {
            StewardsAdapter adapter = null;
            // Runs on a worker thread, and the raw reply decides the branch: "401" and "404" are
            // status strings, and anything else is treated as JSON.
            String content = HttpManager.getPostData(params[0], params[1], params[2], "POST");

            // On "401" nothing is built, so null reaches onPostExecute with RespondStatus still
            // "0", which leads to the sign-out path.
            if(!content.equals("401"))
            {
                if(content.equals("404"))
                {
                    RespondStatus = content;
                }
                else
                {
                    stewardsMessageList = JSONParser.myMessageToStewardsExtractionProcess(content);

                    // Built off the UI thread but only attached to the ListView later in
                    // onPostExecute; it is stored both in the activity field and in the local that
                    // is returned.
                    MemberMessagesFromStewardActivity.this.adapter = new StewardsAdapter(MemberMessagesFromStewardActivity.this, R.layout.steward_row_layout);

                    for(My_Message_To_Steward message_for_steward : stewardsMessageList)
                    {
                        messageForStewardsDataProvider = new My_Message_To_Steward();
                        // Goes through StewardsAdapter.add, which records the item in the
                        // adapter's own list as well as in the superclass store.
                        MemberMessagesFromStewardActivity.this.adapter.add(message_for_steward);
                    }
                    adapter = MemberMessagesFromStewardActivity.this.adapter;
                }
            }
            return adapter;
        }
        @Override
        protected void onPostExecute(ArrayAdapter<StewardsAdapter> result)
        {
            pb.setVisibility(View.INVISIBLE);

            if(result != null && result.isEmpty())
            {
            }

            if (result != null)
            {
                // The list view is only looked up and bound when there is a result, so a failed
                // load leaves it without an adapter.
                listView = (ListView) findViewById(R.id.stewards_my_message_list_view);
                listView.setAdapter(result);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                    {
                        // getItemAtPosition reads StewardsAdapter.getItem, and only
                        // My_Message_To_Steward objects were added, so the cast holds.
                        My_Message_To_Steward selectedSMessage = (My_Message_To_Steward) parent.getItemAtPosition(position);
                        view.setPressed(true);

                        Intent messageIntent = new Intent(getApplicationContext(), StewardMessageDetailActivity.class);

                        messageIntent.putExtra("Message_ID", selectedSMessage.id);
                        messageIntent.putExtra("Message_Content", selectedSMessage.content);
                        messageIntent.putExtra("Message_Created_Time_ID", selectedSMessage.created);
                        messageIntent.putExtra("Message_Photo_URL", selectedSMessage.photo_url);
                        messageIntent.putExtra("Message_Processed", selectedSMessage.processed);
                        messageIntent.putExtra("Message_Response", selectedSMessage.response);

                        // The credentials travel with the message so the detail screen can make
                        // its own authenticated requests.
                        messageIntent.putExtra("LocalNumber", retireved_local_number);
                        messageIntent.putExtra("CardNumber", retireved_user_card_number);
                        messageIntent.putExtra("Password", retireved_user_password);

                        startActivity(messageIntent);
                    }
                });
            }
            else
            {
                // A null result comes either from a "404" reply or from any other failure;
                // RespondStatus is the only thing telling them apart.
                if(RespondStatus.equals("404"))
                {
                    Toast.makeText(MemberMessagesFromStewardActivity.this, Language.referral_ThereIsNoRecordToShow, Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(MemberMessagesFromStewardActivity.this, Language.referral_invalidVredentials, Toast.LENGTH_LONG).show();

                    // Sign out Local Number, Card Number, Password using shared preferences
                    SharedPreferences sharedPreferences = getSharedPreferences(getResources().getString(R.string.PREF_FILE), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    // clear removes every key in the preferences file, not only the credentials;
                    // commit writes synchronously, so the data is gone before MainActivity starts.
                    editor.clear();
                    editor.commit();

                    // Back to First Activity
                    Intent backToFirstIntent = new Intent(MemberMessagesFromStewardActivity.this, MainActivity.class);
                    startActivity(backToFirstIntent);
                }
            }
        }
    }

    /**
     * Items are kept twice, in the superclass store and in list, but getCount and getItem read
     * only list, so an item appears only if it was added through add(Object).
     */
    public class StewardsAdapter extends ArrayAdapter
    {
        List list = new ArrayList();

        public StewardsAdapter(Context context, int resource) {
            super(context, resource);
        }

        @Override
        public void add(Object object)
        {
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
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // View-holder pattern: a row is inflated and its child views looked up once, cached in
            // the tag, then reused when the ListView recycles it.
            View row = convertView;
            DataHandler handler = null;

            if (convertView == null)
            {
                LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.steward_row_layout, parent, false);
                handler = new DataHandler();

                handler.reciever_image = (ImageView) row.findViewById(R.id.steward_image);
                handler.reciever_name = (TextView) row.findViewById(R.id.steward_name);
                handler.has_response_highlight_view = (View) row.findViewById(R.id.highlight_box_for_message_support);
                handler.response_text = (TextView) row.findViewById(R.id.textview_message_support);
                handler.message_text = (TextView) row.findViewById(R.id.steward_region);

                row.setTag(handler);
            }
            else
            {
                handler = (DataHandler) row.getTag();
            }

            My_Message_To_Steward stewardDataProvider = (My_Message_To_Steward) this.getItem(position);

            // Ion loads the photo asynchronously into the row's image view. With no URL the
            // placeholder drawable is set instead, so a recycled row does not keep the previous
            // row's photo.
            if(stewardDataProvider.receiver_profile_photo_url != null && stewardDataProvider.receiver_profile_photo_url.isEmpty() == false)
            {
                Ion.with(handler.reciever_image).load(stewardDataProvider.receiver_profile_photo_url);
            }
            else
            {
                handler.reciever_image = (ImageView) row.findViewById(R.id.steward_image);
                handler.reciever_image.setImageResource(R.drawable.dummy);
            }

            handler.reciever_name.setText(stewardDataProvider.receiver);

            // An empty response means no steward reply yet. INVISIBLE rather than GONE keeps the
            // row height the same whether or not a response is shown.
            if(stewardDataProvider.response.equals("") == false)
            {
                handler.has_response_highlight_view.setVisibility(View.VISIBLE);
                handler.response_text.setVisibility(View.VISIBLE);
                handler.response_text.setText("Response : " + stewardDataProvider.response);
            }
            else
            {
                handler.has_response_highlight_view.setVisibility(View.INVISIBLE);
                handler.response_text.setVisibility(View.INVISIBLE);
            }

            handler.message_text.setText("Message : " + stewardDataProvider.content);
            handler.id = stewardDataProvider.id;

            return row;
        }

        /**
         * Caches one row's child views so getView does not search the layout again on reuse.
         */
        class DataHandler
        {
            String id;
            ImageView reciever_image;
            TextView reciever_name;
            View has_response_highlight_view;
            TextView response_text;
            TextView message_text;
        }
    }
}
