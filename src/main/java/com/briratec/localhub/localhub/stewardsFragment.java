/*
 * Lists the stewards of a local. onCreateView reads the local number, card number and password
 * from the fragment arguments and starts a background POST. The answer is parsed into Steward
 * objects, copied into a StewardsAdapter and bound to a ListView; tapping a row opens
 * StewardDisplayActivity with that steward's details and the same credentials. A "404" answer
 * shows a no-records toast. A null or "401" answer clears the saved preferences and returns to
 * MainActivity. The options menu offers one messages screen, chosen by
 * generalVariables.is_steward.
 */
package com.briratec.localhub.localhub;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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
import com.briratec.localhub.localhub.model.Steward;
import com.briratec.localhub.localhub.parser.JSONParser;

import java.util.ArrayList;
import java.util.List;

public class stewardsFragment extends Fragment
{
    View rootView;
    /**
     * Stays "0" unless the background task sees a "404" answer. onPostExecute reads it only when
     * no adapter came back; AsyncTask runs onPostExecute after doInBackground finishes, so the
     * write is visible there.
     */
    String RespondStatus = "0";
    /**
     * Taken from the fragment arguments and forwarded unchanged to the request and to every
     * activity this fragment starts.
     */
    String fragment_local_number, fragment_user_card_number, fragment_user_password;
    /**
     * Scratch object replaced by a fresh Steward on each loop pass, so every row added to the
     * adapter is a distinct object.
     */
    Steward stewardsDataProvider;
    List<Steward> stewardsList;

    ListView listView;
    /**
     * Created and filled on the background thread by RequestStewardsInformationTask, then bound to
     * the list on the UI thread.
     */
    StewardsAdapter adapter;
    ProgressBar pb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_stewards, container, false);

        // The fragment must be created with an arguments bundle; with none, getArguments() returns
        // null and these calls throw.
        fragment_local_number = getArguments().getString("LocalNumber");
        fragment_user_card_number = getArguments().getString("CardNumber");
        fragment_user_password = getArguments().getString("Password");

        // - Show loading ProgressBar while requesting the stewards list -
        pb = (ProgressBar) rootView.findViewById(R.id.stewardsProgressBar);
        // Starts hidden; onPreExecute shows it and onPostExecute hides it again.
        pb.setVisibility(View.INVISIBLE);

        // The local number is spliced into the path right after the fixed "ibew" prefix, so local
        // 42 gives the segment ibew42.
        requestStewardsList("https://hub.example/ibew" + fragment_local_number + "/api.php/get/stewards",
                            fragment_user_card_number, fragment_user_password);


        // Without this call Android never invokes onCreateOptionsMenu for this fragment, and the
        // messages item would not appear.
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Exactly one item is added: id 0 for a steward, id 1 otherwise. onOptionsItemSelected
        // uses these ids to pick the activity, so only one of its branches can fire.
        if (generalVariables.is_steward.equals("1")) menu.add(0, 0, 0, "Messages").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        else menu.add(0, 1, 0, "My Messages").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == 0) {
            Intent StewardMyMessagesActivityIntent = new Intent(getContext(), StewardMyMessagesActivity.class);
            StewardMyMessagesActivityIntent.putExtra("LocalNumber", fragment_local_number);
            StewardMyMessagesActivityIntent.putExtra("CardNumber", fragment_user_card_number);
            StewardMyMessagesActivityIntent.putExtra("Password", fragment_user_password);
            startActivity(StewardMyMessagesActivityIntent);
        }

        if (id == 1) {
            Intent MemberMyMessagesActivityIntent = new Intent(getContext(), MemberMessagesFromStewardActivity.class);
            MemberMyMessagesActivityIntent.putExtra("LocalNumber", fragment_local_number);
            MemberMyMessagesActivityIntent.putExtra("CardNumber", fragment_user_card_number);
            MemberMyMessagesActivityIntent.putExtra("Password", fragment_user_password);
            startActivity(MemberMyMessagesActivityIntent);
        }

        // The matching branch has already started its activity; the call to super only decides the
        // return value for unhandled items.
        return super.onOptionsItemSelected(item);
    }


    private void requestStewardsList (String uri, String user_card_number, String user_password){
        RequestStewardsInformationTask task = new RequestStewardsInformationTask();
        // THREAD_POOL_EXECUTOR runs the request in parallel with other AsyncTasks instead of
        // queuing on the default serial executor. The three strings arrive in doInBackground as
        // params[0], [1] and [2], in this order.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri, user_card_number, user_password);
    }


    /**
     * Keeps its own list next to ArrayAdapter's storage, and getCount and getItem read only that
     * list. add() is the only mutator that updates both, so items must be inserted through it for
     * the counts to agree.
     */
    public class StewardsAdapter extends ArrayAdapter {

        List list = new ArrayList();

        public StewardsAdapter(Context context, int resource) {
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

        /**
         * Uses the view-holder pattern: a new row is inflated once and its child views are cached
         * in a DataHandler via setTag. A recycled convertView reuses the cached handler instead of
         * calling findViewById again.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View row = convertView;
            DataHandler handler;

            if(row == null) {
                LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = layoutInflater.inflate(R.layout.steward_row_layout, parent,false);
                handler = new DataHandler();
                handler.steward_image = (ImageView) row.findViewById(R.id.steward_image);
                handler.steward_name = (TextView) row.findViewById(R.id.steward_name);

                handler.highlight_supported_view = row.findViewById(R.id.highlight_box_for_message_support);
                handler.message_supported_text = (TextView) row.findViewById(R.id.textview_message_support);

                handler.steward_region_text = (TextView) row.findViewById(R.id.steward_region);
                row.setTag( handler );
            }
            else handler = (DataHandler) row.getTag();

            final Steward stewardDataProvider = (Steward) this.getItem(position);
            // A null or empty URL shows the placeholder drawable. Setting it explicitly matters
            // because a recycled row would otherwise keep the previous steward's picture. With a
            // URL, Ion loads the image into the view.
            if (stewardDataProvider.profile_image_url != null && !stewardDataProvider.profile_image_url.isEmpty()){
                  Ion.with(handler.steward_image).load(stewardDataProvider.profile_image_url);
            }
            else {
                // no profile image: show the placeholder picture
                handler.steward_image = (ImageView) row.findViewById(R.id.steward_image);
                handler.steward_image.setImageResource(R.drawable.dummy);
            }

            handler.steward_name.setText(stewardDataProvider.name);

            // app_support must be non-null. Both views are set in both branches, so a recycled row
            // never keeps the previous row's highlight.
            if (stewardDataProvider.app_support.equals("1")) {
                handler.highlight_supported_view.setVisibility(View.VISIBLE);
                handler.message_supported_text.setVisibility(View.VISIBLE);
            }
            else{
                handler.highlight_supported_view.setVisibility(View.INVISIBLE);
                handler.message_supported_text.setVisibility(View.INVISIBLE);
            }

            handler.steward_region_text.setText(stewardDataProvider.region);
            handler.id = stewardDataProvider.id;

            return row;
        }

        /**
         * Holder cached on each row through setTag, so recycled rows skip the view lookups.
         */
        class DataHandler
        {
            ImageView steward_image;
            TextView steward_name;
            TextView message_supported_text;
            View highlight_supported_view;
            TextView steward_region_text;
            String id;
        }
    }

    private class TableLoadingTask extends AsyncTask<String, Void, String>
    {
            @Override
            protected String doInBackground(String... urls) {

                for (Steward steward: stewardsList)
                {
                     //-------------- Start of adding data ---------------------------------

                     stewardsDataProvider = new Steward();

                     stewardsDataProvider.id = steward.id;
                     stewardsDataProvider.name = steward.name;
                     stewardsDataProvider.mobile_number = steward.mobile_number;
                     stewardsDataProvider.home_number = steward.home_number;
                     stewardsDataProvider.email = steward.email;
                     stewardsDataProvider.profile_image_url = steward.profile_image_url;
                     stewardsDataProvider.app_support = steward.app_support;

                     stewardsDataProvider.region = steward.region;
                     adapter.add(stewardsDataProvider);

                     //--------------- End of adding data ----------------------------------
                 }

                 return "sucess data loading";
            }

            @Override
            protected void onPostExecute(String finalResult) {
                listView.setAdapter(adapter);
            }
    }

    /**
     * Runs the request on a worker thread and returns either a filled StewardsAdapter or null;
     * onPostExecute reads RespondStatus to tell the null cases apart.
     */
    class RequestStewardsInformationTask extends AsyncTask<String, String, ArrayAdapter<StewardsAdapter>>
    {
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the spinner shows while the request
            // is pending.
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayAdapter<StewardsAdapter> doInBackground(String... params) {

            // Stays null for a missing answer, a "401" answer and a "404" answer; only a parsed
            // body replaces it.
            StewardsAdapter adapter = null;

            // The response text is compared against the literal markers "401" and "404"; any other
            // text is treated as the JSON stewards list.
            String content = HttpManager.getPostData(params[0], params[1], params[2], "POST");
            // RespondStatus stays "0" on this path (also taken when no answer came), so
            // onPostExecute treats it as invalid credentials.
            if (content == null || content.equals("401")) return adapter;
            else{
                // Records the not-found case so onPostExecute can show the no-records toast
                // instead of logging out.
                if (content.equals("404")) RespondStatus = content;
                else {
                    stewardsList = JSONParser.stewardsExtractionProcess(content);
                    // Replaces any previous adapter, so a repeated request does not append rows to
                    // the old list.
                    stewardsFragment.this.adapter = new StewardsAdapter(rootView.getContext(), R.layout.steward_row_layout);

                    // Copies each parsed Steward field by field into a new object before adding
                    // it. The adapter ends up holding objects separate from those in stewardsList.
                    for (Steward steward : stewardsList) {
                        stewardsDataProvider = new Steward();
                        stewardsDataProvider.id = steward.id;
                        stewardsDataProvider.name = steward.name;
                        stewardsDataProvider.mobile_number = steward.mobile_number;
                        stewardsDataProvider.home_number = steward.home_number;
                        stewardsDataProvider.email = steward.email;
                        stewardsDataProvider.profile_image_url = steward.profile_image_url;
                        stewardsDataProvider.app_support = steward.app_support;
                        stewardsDataProvider.region = steward.region;
                        stewardsFragment.this.adapter.add(stewardsDataProvider);
                    }
                    // The fragment field and the returned value point to the same adapter.
                    adapter = stewardsFragment.this.adapter;
                }
            }
            return adapter;
        }

        @Override
        protected void onPostExecute(ArrayAdapter<StewardsAdapter> result) {
            // the fragment's view is gone when the user left before the answer came
            if (getView() == null) {
                return;
            }

            pb.setVisibility(View.INVISIBLE);

                if (result != null && result.isEmpty()) { }
                // Any non-null adapter is bound, even an empty one, which shows an empty list with
                // no toast.
                if (result != null) {
                    listView = (ListView) getView().findViewById(R.id.stewards_list_view);
                    listView.setAdapter(result);

                    listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            view.setSelected(true);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                            // nothing
                        }
                    });

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                            // getItemAtPosition returns StewardsAdapter.getItem, the Steward
                            // copied in doInBackground for this row.
                            final Steward selectedSteward = (Steward) adapter.getItemAtPosition(position);
                            final View VH = v;
                            VH.setPressed(true);

                            // Sends the tapped steward's details plus the same local number and
                            // credentials, so the next screen can make its own requests.
                            Intent stewardContactIntent = new Intent(getContext(), StewardDisplayActivity.class);
                            stewardContactIntent.putExtra("Steward_ID", selectedSteward.id);
                            stewardContactIntent.putExtra("Steward_Name", selectedSteward.name);
                            stewardContactIntent.putExtra("Steward_Mobile_Phone", selectedSteward.mobile_number);
                            stewardContactIntent.putExtra("Steward_Home_Phone", selectedSteward.home_number);
                            stewardContactIntent.putExtra("Steward_Email", selectedSteward.email);
                            stewardContactIntent.putExtra("Steward_Profile_Image_URL", selectedSteward.profile_image_url);
                            stewardContactIntent.putExtra("App_supported", selectedSteward.app_support);

                            stewardContactIntent.putExtra("LocalNumber",fragment_local_number);
                            stewardContactIntent.putExtra("CardNumber",fragment_user_card_number);
                            stewardContactIntent.putExtra("Password",fragment_user_password);

                            startActivity(stewardContactIntent);

                        }
                    });
                }

                else{
                       // A null result comes from a missing answer, a "401" answer or a "404"
                       // answer. Only "404" set RespondStatus, so it alone counts as an empty
                       // list.
                       if (RespondStatus.equals("404")){
                           Toast.makeText(getContext(), Language.referral_ThereIsNoRecordToShow, Toast.LENGTH_LONG).show();
                       }
                       else{
                           // Every other null result counts as invalid credentials. The whole
                           // preferences file named by R.string.PREF_FILE is cleared, commit()
                           // writes it synchronously, and MainActivity is started.
                           Toast.makeText(getContext(), Language.referral_invalidVredentials, Toast.LENGTH_LONG).show();
                           SharedPreferences sharedPreferences = getContext().getSharedPreferences(getString(R.string.PREF_FILE), Context.MODE_PRIVATE);
                           SharedPreferences.Editor editor = sharedPreferences.edit();
                           editor.clear();
                           editor.commit();
                           Intent backToFirstIntent = new Intent(getContext(), MainActivity.class);
                           startActivity(backToFirstIntent);

                       }

                }
        }
    }
}
