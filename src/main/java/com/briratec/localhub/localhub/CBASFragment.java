package com.briratec.localhub.localhub;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import com.briratec.localhub.localhub.model.Cba;
import com.briratec.localhub.localhub.parser.JSONParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the collective bargaining agreements for the local. Tapping one opens its document through
 * the Google Docs viewer.
 */
public class CBASFragment extends Fragment {

    View rootView;

    String fragment_local_number;
    String fragment_user_card_number;
    String fragment_user_password;

    /**
     * This becomes "404" only when the server returns that status. A "401" leaves it at "0", which
     * onPostExecute treats as invalid credentials.
     */
    String RespondStatus = "0";
    //this is the array adapter that shall be used to display the cbas in a list view
    CbaAdapter adapter;
    //this shall temporarily hold the cba data as it is being linked to their respective views
    Cba cbaDataProvider;
    //this is a list that shall hold the extracted cbas after a successful request from the API
    List<Cba> cbaList;
    //list view which will display the list of cbas
    ListView listView;
    //provides a progress bar when the requested data is loading
    ProgressBar pb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_cba, container, false);

        //get user provided login data from parent Activity
        fragment_local_number = this.getArguments().getString("LocalNumber");
        fragment_user_card_number = this.getArguments().getString("CardNumber");
        fragment_user_password = this.getArguments().getString("Password");

        //get the progress bar from the layout and hide it
        pb = (ProgressBar) rootView.findViewById(R.id.cbasProgressBar);
        pb.setVisibility(View.INVISIBLE);

        // As in the other fragments, the local number is part of the API path.
        requestCbasList("https://portal.example/ibew" + fragment_local_number + "/api.php/get/cbas", fragment_user_card_number, fragment_user_password);

        return rootView;
    }

    //here i created the method requesting the list of cbas
    private void requestCbasList(String uri, String user_card_number, String user_password) {
        //implemented an Asyncktask to perform the cbas retrieval process behind the UI thread
        RequestcbasInformationTask requestcbasInformationTask = new RequestcbasInformationTask();
        // Only three arguments are passed. The "POST" method string is added inside
        // doInBackground.
        requestcbasInformationTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri, user_card_number, user_password);
    }

    class RequestcbasInformationTask extends AsyncTask<String, String, ArrayAdapter<CbaAdapter>> {

        //before we start the process
        @Override
        protected void onPreExecute() {
            //here we activate the progress bar for the Cba display process
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayAdapter<CbaAdapter> doInBackground(String... params) {

            //params is passed the API URL for getting the cba data
            //the request is posted to the API server through the HttpManager
            String content = HttpManager.getPostData(params[0], params[1], params[2], "POST");

            // Both status strings return null. Only "404" is recorded, so the two cases can be
            // told apart after the task ends. A failed connection (null) is recorded as "404".
            if ("401".equals(content)) {
                return null;
            } else if (content == null || content.equals("404")) {
                RespondStatus = "404";
                return null;
            }

            //Extract the Cbas from the app data
            cbaList = JSONParser.cbaExtractionProcess(content);

            //here we create the adapter that links the extracted cbas to the list view
            adapter = new CbaAdapter(rootView.getContext(), R.layout.steward_row_layout);

            //here i set all the extracted cbas
            for (Cba i : cbaList) {
                // Only id, name and cba_url are copied from each parsed Cba.
                cbaDataProvider = new Cba();
                cbaDataProvider.id = i.id;
                cbaDataProvider.name = i.name;
                cbaDataProvider.cba_url = i.cba_url;
                //now we add the new cba data to the array adapter
                adapter.add(cbaDataProvider);
            }

            //return the adapter populated with cba records
            return adapter;
        }

        @Override
        protected void onPostExecute(ArrayAdapter<CbaAdapter> result) {
            //here we hide the progress bar of the displaying process
            pb.setVisibility(View.INVISIBLE);

            //the user may have left the section while the request ran
            if (getView() == null) {
                return;
            }

            //an empty result is not reported separately
            if (result != null && result.isEmpty()) {

            }

            if (result != null) {
                //now i create a reference to the list view in our layout
                listView = (ListView) getView().findViewById(R.id.cbas_list_view);
                //now i set the adapter as the list view`s adapter
                listView.setAdapter(result);
                //now we set an onItemClickListener for the list view so as to define a response to when an item is clicked
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //getting the data provider of the clicked cba
                        Cba data_provider = (Cba) parent.getItemAtPosition(position);

                        //here i set the selected cba to highlighted
                        view.setPressed(true);

                        //here we open the cba document in Chrome through the Google Docs viewer
                        try {
                            // The explicit component targets Chrome's launcher activity.
                            // ActivityNotFoundException is thrown when that component is not
                            // installed.
                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.setComponent(ComponentName.unflattenFromString("com.android.chrome/com.android.chrome.Main"));
                            i.addCategory(Intent.CATEGORY_LAUNCHER);
                            // The document URL is appended to the viewer query exactly as stored
                            // in cba_url, with no encoding.
                            i.setData(Uri.parse("https://docs.google.com/gview?embedded=true&url=" + data_provider.cba_url));
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            // Chrome is not installed, any viewer is used instead
                            Intent i = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://docs.google.com/gview?embedded=true&url=" + data_provider.cba_url));
                            // Without a component, the system picks any app that can view the
                            // viewer URL.
                            startActivity(i);
                        }
                    }
                });
            } else {
                if (RespondStatus.equals("404")) {
                    Toast.makeText(getContext(), Language.referral_ThereIsNoRecordToShow, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getContext(), Language.referral_invalidVredentials, Toast.LENGTH_LONG).show();
                    /* We must delete the app data to ensure that the users last privileges are no more available for the new user */

                    /* deleting the SharedPreference file */
                    SharedPreferences preferences = getContext().getSharedPreferences(getString(R.string.PREF_FILE), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.clear();
                    // commit() finishes clearing the preferences before MainActivity is started.
                    editor.commit();

                    /* Starting the Mainactivity as a relaunch */
                    Intent backToFirstIntent = new Intent(getContext(), MainActivity.class);
                    startActivity(backToFirstIntent);

                }
            }
        }
    }

    //This is adapter implemented to dynamically create views for the list view to display
    public class CbaAdapter extends ArrayAdapter {
        //a list used to hold the agreements data to be displayed on screen
        List list = new ArrayList();

        //constructor for the Cba adapter
        public CbaAdapter(Context context, int resource) {
            super(context, resource);
        }

        //a method used to add agreements data to a list
        @Override
        public void add(Object object) {
            super.add(object);
            // Entries must be added through this method, because getCount and getItem read only
            // this list.
            list.add(object);
        }

        //a method used to calculate and return the number of items in the list
        @Override
        public int getCount() {
            return this.list.size();
        }

        @Override
        public Object getItem(int position) {
            return this.list.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //creating a view and assigning the convert view to it
            View row = convertView;
            //our custom data handler
            DataHandler handler;

            if (row == null) {
                //creating a layout inflater to inflate the defined row layout and get a view reference to the handler
                LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                //here I initiated the row layout
                row = layoutInflater.inflate(R.layout.steward_row_layout, parent, false);

                //the handler has been set to the values of the row layout
                handler = new DataHandler();
                handler.cba_name = (TextView) row.findViewById(R.id.steward_name);
                handler.cba_image = (ImageView) row.findViewById(R.id.steward_image);
                handler.highlight_supported_view = row.findViewById(R.id.highlight_box_for_message_support);
                handler.cba_supported_text = (TextView) row.findViewById(R.id.textview_message_support);
                handler.cba_region_text = (TextView) row.findViewById(R.id.steward_region);

                //the newly created view`s TAG is set to the Customed Data Handler
                row.setTag(handler);

            } else {
                handler = (DataHandler) row.getTag();
            }

            //we get a data provider for the current position iteration of the array adapter
            Cba cbaDataProvider = (Cba) this.getItem(position);

            //let us now set the name and image for the current list view row view by managing them from the data handler
            handler.cba_name.setText(cbaDataProvider.name);
            // Every row gets the same placeholder image.
            handler.cba_image.setImageResource(R.drawable.agreement_placeholder);
            // These are reset on every bind, because a recycled row may come from a layout state
            // where they were visible.
            handler.highlight_supported_view.setVisibility(View.INVISIBLE);
            handler.cba_supported_text.setVisibility(View.INVISIBLE);
            // The id and URL are refreshed on every bind, so a recycled row never keeps a previous
            // agreement's values.
            handler.id = cbaDataProvider.id;
            handler.cba_url = cbaDataProvider.cba_url;
            handler.cba_region_text.setVisibility(View.INVISIBLE);


            return row;
        }

        class DataHandler {
            TextView cba_name;
            ImageView cba_image;
            View highlight_supported_view;
            TextView cba_supported_text;
            TextView cba_region_text;
            String id;
            String cba_url;
        }
    }
}
