/*
 * Shows the union's contact list for the local number passed in the intent. myTask downloads the
 * JSON on the default serial AsyncTask executor and parses it into ContactItem objects.
 * onPostExecute fills a ContactsAdapter and attaches a click listener to the list. Each row shows
 * a name and a value. Tapping a "phone" row opens the dialer and tapping an "email" row opens a
 * mail-app chooser. A null response leaves the screen without a list adapter.
 */
package com.briratec.localhub.localhub;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.briratec.localhub.localhub.model.ContactItem;
import com.briratec.localhub.localhub.parser.JSONParser;

import java.util.ArrayList;
import java.util.List;

public class ContactAllActivity extends AppCompatActivity {

    /**
     * Built fresh in onPostExecute. The list view shows this adapter.
     */
    ContactsAdapter adapter;
    /**
     * Parsed result of the last download, the same list handed to onPostExecute.
     */
    List<ContactItem> contacts;
    ListView listview;
    /**
     * Scratch reference, reassigned to each contact while the adapter is filled.
     */
    ContactItem contactDataProvider;
    String retirived_local_number,retirived_user_card_number,retirived_user_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_all);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        retirived_local_number = getIntent().getStringExtra("LocalNumber");
        retirived_user_card_number = getIntent().getStringExtra("CardNumber");
        retirived_user_password = getIntent().getStringExtra("Password");
        // The local number forms part of the URL. The card number and password are read but not
        // sent by this request.
        requestData("https://server.example/ibew" + retirived_local_number + "/api.php/get/union-info/contacts");
    }


    private void requestData(String uri) {
         myTask task = new myTask();
         // Plain execute uses AsyncTask's serial executor, unlike the thread-pool calls elsewhere.
         task.execute(uri);
    }

    // AsynchronizeTask
    class myTask extends AsyncTask<String, String, List<ContactItem>> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected List<ContactItem> doInBackground(String... params) {

            String content = HttpManager.getData(params[0]);
            // Null content returns null, which makes onPostExecute do nothing.
            if(content!=null)
            {
                contacts = JSONParser.allContactInformationParseProcess(content);
                return contacts;
            }
            else

                return null;

        }

        @Override
        protected void onPostExecute(List<ContactItem> result) {
            if (result != null) {
            // A new adapter per load, inflating item_user rows.
            ContactAllActivity.this.adapter = new ContactsAdapter(getApplicationContext(), R.layout.item_user);
            for (ContactItem contact: result ) {
               // The new ContactItem is replaced at once by the parsed contact, so the adapter
               // holds the parsed objects themselves.
               ContactAllActivity.this.contactDataProvider = new ContactItem();
               ContactAllActivity.this.contactDataProvider = contact;
               adapter.add(contactDataProvider);
            }

                listview = (ListView) findViewById(R.id.all_contact_list_view);
                listview.setAdapter(adapter);
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                        ContactItem selectedcontact = (ContactItem) parent.getItemAtPosition(position);
                        view.setPressed(true);
                        // Only the exact types "phone" and "email" react. A row of any other type
                        // does nothing when tapped.
                        if (selectedcontact.type.equals("phone")) {
                            Intent callIntent = new Intent(Intent.ACTION_VIEW);
                            // ACTION_VIEW with a tel: URI opens the dialer with the number filled
                            // in. It does not place the call.
                            callIntent.setData(Uri.parse("tel:" + selectedcontact.value));
                            startActivity(callIntent);
                        } else if (selectedcontact.type.equals("email")) {
                            // Uri.fromParts encodes the value as the mailto address, and
                            // ACTION_SENDTO limits the chooser to email apps.
                            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                    "mailto",selectedcontact.value, null));
                            startActivity(Intent.createChooser(intent, Language.referral_ChooseAnEmailClient +" :"));
                        }
                    }
                });
            }
        }
    }

    public class ContactsAdapter extends ArrayAdapter {

        /**
         * getCount and getItem read this list, so contacts must be added through add(Object).
         */
        List list = new ArrayList();

        public ContactsAdapter(Context context, int resource) {
            super(context, resource);
        }

        /**
         * Adds to both the superclass store and the local list so they stay aligned.
         */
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

        /**
         * Cached per row through the view tag, so recycled rows skip the view lookups.
         */
        class DataHandler {
            TextView contact_name, contact_value;
            String type;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            DataHandler handler;
            // Inflates only when there is no row to recycle. Otherwise the cached handler is taken
            // from the tag.
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.item_user, parent, false);
                handler = new DataHandler();
                handler.contact_name = (TextView) row.findViewById(R.id.contact_name);
                handler.contact_value =row.findViewById(R.id.contact_value);
                row.setTag(handler);
            } else {
                handler = (DataHandler) row.getTag();
            }
            ContactItem contactDataProvider = (ContactItem) this.getItem(position);

            // Name and value are set on every call, so a recycled row never shows a previous
            // contact's text.
            handler.contact_name.setText(contactDataProvider.name);
            handler.contact_value.setText(contactDataProvider.value);
            handler.type = contactDataProvider.type;

            return row;

        }
    }

}
