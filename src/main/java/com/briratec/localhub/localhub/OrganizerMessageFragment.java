/*
 * Lists messages for a union local's organizer. Each time the fragment resumes,
 * RequireOrganizerMessageTask posts the card number and password from the arguments to the local's
 * organizer-messages endpoint on a pool thread. It parses the JSON into OrganizerMessage items and
 * fills a MessagesAdapter, which renders recycled rows with the message text, the sender and a
 * processed mark. The role stored in shared preferences only decides which toast is shown, and the
 * request runs either way. Tapping a row passes the message fields plus the credentials to
 * MessageDetailActivity. A 404 shows a no-records toast, and any other empty result clears the
 * preferences and returns to MainActivity.
 */
package com.briratec.localhub.localhub;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.briratec.localhub.localhub.model.OrganizerMessage;
import com.briratec.localhub.localhub.parser.JSONParser;

import java.util.ArrayList;
import java.util.List;

public class OrganizerMessageFragment extends Fragment {
    ListView list;
    View rootView;
    String fragment_local_number;
    String fragment_user_card_number;
    String fragment_user_password;
    String role; //ROLE of the user
    /**
     * Parsed list from the latest load. Each entry is copied into a new OrganizerMessage before it
     * is added to adapter.
     */
    List<OrganizerMessage> messages;
    OrganizerMessage messageDataProvider;
    ArrayAdapter<OrganizerMessage> adapter;
    ProgressBar pb;
    /**
     * Request code passed to startActivityForResult when a message's detail screen is opened.
     */
    static final int RESULT_MESSAGE_ID=4467;
    /**
     * Reset to "0" at the start of each background load and set to "404" when the server reports
     * no records. onPostExecute reads it only when no adapter came back.
     */
    String RespondStatus = "0";

    //============ Overriding Functions =============================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView =  inflater.inflate(R.layout.fragment_organizer_message, container, false);
        //get local number from arguments
        fragment_local_number=getArguments().getString("LocalNumber");
        fragment_user_card_number = getArguments().getString("CardNumber");
        // getArguments() returns null when no bundle was set, so whoever creates the fragment must
        // supply these three keys.
        fragment_user_password = getArguments().getString("Password"); // retrieve Password
        //checking if the current user is the Organizer
        SharedPreferences preferences= getContext().getSharedPreferences(getString(R.string.PREF_FILE) , Context.MODE_PRIVATE);
        // A missing role reads as the string "NULL". That does not equal "Organizer", so the
        // organizers-only toast is shown.
        role = preferences.getString(getString(R.string.USER_ROLE), "NULL");
        if( role.equals("Organizer")){
            Toast.makeText(getContext() , Language.referral_SearchingMessages , Toast.LENGTH_SHORT).show();

        }else{
            Toast.makeText(getContext() , Language.referral_ThisSectionIsONLYAvailableForOrganizers , Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request runs on every resume, not only on creation. Returning from
        // MessageDetailActivity therefore reloads the list with a new task and a new adapter.
        requestOrganizerMessages("https://portal.example/union"+fragment_local_number+"/api.php/get/messages/organizer" , fragment_user_card_number , fragment_user_password);

    }

    //============= Private Function =================================
    private void requestOrganizerMessages(String uri  , String UserIBEWCardNumber , String UserPassword ){
        // A new task is made per call because an AsyncTask runs only once. The fourth parameter is
        // the HTTP method, which doInBackground passes on to HttpManager.
        RequireOrganizerMessageTask task = new RequireOrganizerMessageTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR , uri ,UserIBEWCardNumber,UserPassword,"POST");
    }




    //==========Inner Class==========================
    public class MessagesAdapter extends ArrayAdapter {
        /**
         * getCount and getItem read only this list, so items must arrive through add, which also
         * forwards each one to the base adapter.
         */
        List list = new ArrayList();
        public MessagesAdapter(Context context, int resource) {
            super(context, resource);
        }
        @Override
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
            View newsRow = convertView;
            DataHandler dataHandler;
            // A row is inflated only when none is recycled, and its three TextViews are cached in
            // a DataHandler stored as the tag. Later calls reuse that tag.
            if(convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                newsRow = layoutInflater.inflate(R.layout.organizer_message_row_layout, parent, false);
                dataHandler  = new DataHandler();
                //message table label
                dataHandler.MessageTitle =(TextView) newsRow.findViewById(R.id.messageText);
                //message table label
                dataHandler.SenderName = (TextView) newsRow.findViewById(R.id.createdByLabel_messageTable);
                dataHandler.prcessedDate =(TextView) newsRow.findViewById(R.id.processedText);
                newsRow.setTag(dataHandler);
            }else{
                dataHandler = (DataHandler) newsRow.getTag();
            }
            OrganizerMessage messageDataProvider = (OrganizerMessage)this.getItem(position);
            dataHandler.MessageTitle.setText(messageDataProvider.content);
            // The localized label and the sender's name are joined with " : ".
            dataHandler.SenderName.setText(Language.referral_CreatedBy+" : "+messageDataProvider.sender);
            // Any value other than the string "0" counts as processed. The row is then marked by
            // the label text and faint white backgrounds, with alpha 0x44 on the label and 0x22 on
            // the message text.
            if(!messageDataProvider.processed.equals("0")){
                //means we have processed date !
                 dataHandler.prcessedDate.setText(Language.referral_Processed);
                 dataHandler.prcessedDate.setBackgroundColor(0x44FFFFFF);
                 dataHandler.MessageTitle.setBackgroundColor(0x22FFFFFF);
            }else{
                 // rows are reused, so an unprocessed message clears an earlier row's mark
                 dataHandler.prcessedDate.setText("");
                 dataHandler.prcessedDate.setBackgroundColor(Color.TRANSPARENT);
                 dataHandler.MessageTitle.setBackgroundColor(Color.TRANSPARENT);
            }
            // The holder also keeps the message's raw fields, while the click listener reads them
            // from the OrganizerMessage item instead.
            dataHandler.created = messageDataProvider.created ;
            dataHandler.latitude = messageDataProvider.latitude;
            dataHandler.longitude= messageDataProvider.longitude;
            dataHandler.url  = messageDataProvider.photo_URL;
            dataHandler.sender = messageDataProvider.sender;
            return newsRow;
        }

        /**
         * Per-row cache of the row's views plus the fields of the message currently shown, stored
         * as the row's tag.
         */
        class DataHandler{
            TextView  MessageTitle ;
            TextView  SenderName;
            TextView  prcessedDate;
            String  sender;
            String  latitude;
            String  longitude;
            String  created;
            String  url;
        }
    }

    /**
     * Returns the filled adapter, or null when the reply is 401, 404 or missing. RespondStatus
     * tells the 404 case apart from the others.
     */
    class RequireOrganizerMessageTask extends AsyncTask<String , String , ArrayAdapter<OrganizerMessage> >{

        @Override
        protected void onPreExecute() {
            //initiate list view here
            list = (ListView) rootView.findViewById(R.id.organizersMessagesListView);
            // The list stays hidden while loading and is shown again only when an adapter arrives.
            // After a failed load it remains hidden.
            list.setVisibility(View.INVISIBLE);
            pb = (ProgressBar) rootView.findViewById(R.id.organizerMessagesProgressBar);
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayAdapter<OrganizerMessage> doInBackground(String... params) {
            ArrayAdapter<OrganizerMessage> abs = null;
            RespondStatus = "0"; // a 404 from an earlier load must not stand for this one
            //here we download Json file from the server
            String messageListJSON = HttpManager.getPostData(params[0],params[1],params[2],params[3]);
            // Same status convention as the news list: 401 leaves RespondStatus at "0" and
            // yields a null adapter, while 404 is stored so onPostExecute can report no records.
            if(!"401".equals(messageListJSON)){
                if("404".equals(messageListJSON)){
                    RespondStatus = messageListJSON ;
                }else{
                    // A null body, as from a failed connection, leaves abs null and RespondStatus
                    // at "0", so onPostExecute takes the credentials branch.
                    if( messageListJSON  != null ){
                        // Parsing runs here on the pool thread, and the results are kept in the
                        // messages field.
                        messages = JSONParser.organizerMessagesParseProcess(messageListJSON);
                        // Needs rootView, so onCreateView must have run. The new adapter replaces
                        // the one from any earlier load.
                        adapter = new MessagesAdapter(rootView.getContext() , R.layout.organizer_message_row_layout);
                        // Each message is copied field by field into a fresh OrganizerMessage,
                        // with messageDataProvider reused as the temporary holder.
                        for(OrganizerMessage message : messages){
                            messageDataProvider= new OrganizerMessage();
                            messageDataProvider.id = message.id ;
                            messageDataProvider.content = message.content ;
                            messageDataProvider.latitude = message.latitude ;
                            messageDataProvider.longitude = message.longitude ;
                            messageDataProvider.processed = message.processed ;
                            messageDataProvider.created = message.created ;
                            messageDataProvider.photo_URL = message.photo_URL ;
                            messageDataProvider.response = message.response ;
                            messageDataProvider.sender  = message.sender ;
                            adapter.add(messageDataProvider);
                        }
                        abs = adapter;
                    }
                }
            }
            return abs;
        }

        @Override
        protected void onPostExecute(ArrayAdapter<OrganizerMessage> resultAdapter) {
            if(!isAdded()){//the fragment left before the answer came
                return;
            }
            pb =(ProgressBar) rootView.findViewById(R.id.organizerMessagesProgressBar);
            // While the fragment is attached, the bar is hidden on every path, whether or not a
            // list came back.
            pb.setVisibility(View.INVISIBLE);
            if(resultAdapter!=null){//if there is something list
                list=(ListView)rootView.findViewById(R.id.organizersMessagesListView);
                list.setVisibility(View.VISIBLE);
                // The click and selection listeners below are set again on each load, because the
                // same list view is reused across resumes.
                list.setAdapter(resultAdapter);
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        OrganizerMessage selected_message = (OrganizerMessage)parent.getItemAtPosition(position);
                        view.setPressed(true);
                        // MessageDetailActivity gets the message fields and the credentials as
                        // separate extras. It is started with RESULT_MESSAGE_ID, so its reply
                        // comes back to this fragment's onActivityResult.
                        Intent messageDetailIntent = new Intent(getContext() , MessageDetailActivity.class);
                        messageDetailIntent.putExtra("ID" , selected_message.id);
                        messageDetailIntent.putExtra("CONTENT" , selected_message.content);
                        messageDetailIntent.putExtra("CREATED" , selected_message.created);
                        //Latitude and Longtitude
                        messageDetailIntent.putExtra("LATITUDE" , selected_message.latitude);
                        messageDetailIntent.putExtra("LONGITUDE" , selected_message.longitude);
                        //The image url
                        messageDetailIntent.putExtra("URL" , selected_message.photo_URL);
                        //The porcessed
                        messageDetailIntent.putExtra("PROCESSED" , selected_message.processed);
                        //sender name
                        messageDetailIntent.putExtra("SENDER" , selected_message.sender);
                        //local number
                        messageDetailIntent.putExtra("LocalNumber" , fragment_local_number);
                        messageDetailIntent.putExtra("CardNumber" , fragment_user_card_number);
                        messageDetailIntent.putExtra("Password" , fragment_user_password);// give password for Next activity
                        //result Activity code
                        startActivityForResult(messageDetailIntent ,RESULT_MESSAGE_ID);
                    }
                });
                list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Marks the row selected during keyboard or trackpad navigation. Taps go
                        // through the click listener above.
                        view.setSelected(true);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });// end of item selected
            }//end of if resultAdapter
            else{//no list to show
                if(RespondStatus.equals("404")){
                    Toast.makeText(getContext() , Language.referral_ThereIsNoRecordToShow , Toast.LENGTH_LONG).show();
                }else{
                    // Any other empty outcome, a 401 or a null body, clears the whole preferences
                    // file, including the stored role, and then opens MainActivity.
                    Toast.makeText(getContext() , Language.referral_invalidVredentials , Toast.LENGTH_LONG).show();
                    SharedPreferences pref = getContext().getSharedPreferences(getString(R.string.PREF_FILE) , Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.clear();//clear all user data  in cache
                    editor.commit();
                    //set intent to the first Activity
                    Intent backToFirstIntent = new Intent(getContext() ,MainActivity.class );
                    startActivity(backToFirstIntent);
                }
            }
        }
    }
}
