package com.briratec.localhub.localhub;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.briratec.localhub.localhub.model.Employment;
import com.briratec.localhub.localhub.parser.JSONParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Shows the member's employment records and offers a button to re-sign the book. The records are
 * always requested. Re-signing is only offered from the 10th to the 16th of the month.
 */
public class BookReSignFragment extends Fragment {

    String fragment_local_number;
    String fragment_user_card_number;
    String fragment_user_password;
    /**
     * This is set to "401" or "404" on the background thread when the records request returns that
     * status, and read in onPostExecute. Any other null result is handled as if the credentials
     * were invalid.
     */
    String responseCode = "";

    //list view which displays the employment records
    ListView list;
    //array adapter which contains the employment records data
    ArrayAdapter<Employment> adapter;
    //A temporary data provider used to dynamically set the employment record views
    Employment employmentDataProvider;
    //provides a progress bar when the requested data is loading
    ProgressBar pb;
    //used to hold a list of employment record data
    List<Employment> records;
    String role;
    //this is the root view for this fragment
    View rootView;
    Button re_sign_button;
    TextView notice_textView;
    //shows the process wait dialog
    AlertDialog alertDialog01;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_book_re_sign, container, false);

        //get user provided login data from parent Activity
        fragment_local_number = this.getArguments().getString("LocalNumber");
        fragment_user_card_number = this.getArguments().getString("CardNumber");
        fragment_user_password = this.getArguments().getString("Password");


        notice_textView = (TextView) rootView.findViewById(R.id.re_sign_availability_textView);
        notice_textView.setText(Language.referral_UnavailableReSigning);
        notice_textView.setVisibility(View.INVISIBLE);

        re_sign_button = (Button) rootView.findViewById(R.id.re_sign_button);
        re_sign_button.setText(Language.referral_ReSignBook);
        re_sign_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//starts the re-sign task
                // The local number is part of the path, so local "48" posts to the ibew48 API.
                // This uses the same card number and password as the records request.
                requestResignBook("https://portal.example/ibew" + fragment_local_number + "/api.php/post/employment-records", fragment_user_card_number, fragment_user_password);
            }
        });

        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Both bounds are exclusive, so only days 10 to 16 pass. Day 9 and day 17 both show the
        // unavailable dialog.
        if (day > 9 && day < 17) {//re-signing is only available from the 10th to the 16th of the month
            Toast.makeText(getContext(), Language.referral_GettingEmploymentRecords + "\n" + Language.referral_PleaseWait, Toast.LENGTH_SHORT).show();
        } else {
            //I here created and displayed an alert dialog to show a message that the ReSigning option is not available
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
            dialogBuilder.setTitle(Language.referral_UnavailableReSigning);
            dialogBuilder.setMessage(Language.referral_ReSigningBookIsOnlyAvailableFromToEveryMonth);
            dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //the dialog closes on its own, a toast repeats the notice
                    Toast.makeText(getContext(), Language.referral_UnavailableReSigning, Toast.LENGTH_SHORT).show();
                }
            });
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();

            //here i disable the button and show the notice
            re_sign_button.setClickable(false);
            // setClickable(false) blocks taps while the listener stays attached. The 0.45 alpha
            // only dims the button to show it is off.
            re_sign_button.setAlpha(0.45f);
            notice_textView.setVisibility(View.VISIBLE);

        }

        // This runs on every day, so records are listed even when re-signing is closed.
        requestEmploymentRecords("https://portal.example/ibew" + fragment_local_number + "/api.php/get/employment-records", fragment_user_card_number, fragment_user_password);

        return rootView;
    }

    //this is a method implemented to start the re.signing task
    private void requestResignBook(String uri, String UserIBEWCardNumber, String UserPassword) {
        ResignBookTask resignBookTask = new ResignBookTask();
        // THREAD_POOL_EXECUTOR lets this task run alongside the records task. With the default
        // serial executor it would wait behind it.
        resignBookTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri, UserIBEWCardNumber, UserPassword, "POST");
    }

    //this is a method implemented for starting the displaying of the employment record
    private void requestEmploymentRecords(String uri, String UserIBEWCardNumber, String UserPassword) {
        RequireEmploymentRecordsTask requestEmploymentRecordsTask = new RequireEmploymentRecordsTask();
        // "POST" is passed as the fourth argument and handed to HttpManager unchanged.
        requestEmploymentRecordsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri, UserIBEWCardNumber, UserPassword, "POST");
    }

    //here i created the implementation of the re signin task to be handled behind and out of the UI
    private class ResignBookTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            //We first hide the list view displayed before the respond to this service is received
            list = (ListView) rootView.findViewById(R.id.employment_records_listView);
            list.setVisibility(View.INVISIBLE);

            //setting progress bar
            pb = (ProgressBar) rootView.findViewById(R.id.employment_records_ProgressBar);
            pb.setVisibility(View.VISIBLE);

            /*here I have Created a second alert dialog to deLiver a message to the
            user regarding that data is being uploaded*/
            AlertDialog.Builder dialogBuilder02 = new AlertDialog.Builder(getContext());
            dialogBuilder02.setTitle(Language.referral_Processing);
            dialogBuilder02.setMessage(Language.referral_PleaseWait);

            // This is kept in a field so onPostExecute can dismiss the same dialog that was shown
            // here.
            alertDialog01 = dialogBuilder02.create();
            alertDialog01.show();
        }

        @Override
        protected String doInBackground(String... arg) {
            //the re-sign request is posted through the HttpManager
            String content = HttpManager.getPostData_ResignBook(arg[0], arg[1], arg[2], arg[3]);
            return content;
        }

        @Override
        protected void onPostExecute(String result) {
            //the fragment may have left before the answer came
            if (!isAdded()) {
                return;
            }
            //here i dismiss this alert dialog after the job is done
            alertDialog01.dismiss();

            //setting progress bar to invisible
            pb = (ProgressBar) rootView.findViewById(R.id.employment_records_ProgressBar);
            // The progress bar is hidden on every outcome, including a null result.
            pb.setVisibility(View.INVISIBLE);

            //the result is checked and reported to the user accordingly
            if (result != null) {
                //We now enable the list view
                list = (ListView) rootView.findViewById(R.id.employment_records_listView);
                // The list is shown again only for a non-null response. On a null response it
                // stays hidden from onPreExecute.
                list.setVisibility(View.VISIBLE);

                try {
                    // Only a "success":1 answer counts as success. Every other non-null response,
                    // a status such as "401" included, goes to the failure branch.
                    if (result.contains("\"success\":1")) {//the book was re-signed
                        AlertDialog.Builder dialogBuilder01 = new AlertDialog.Builder(getContext());
                        dialogBuilder01.setTitle(Language.referral_BookReSigned);
                        dialogBuilder01.setMessage(Language.referral_PleaseRefreshYourRecords);
                        dialogBuilder01.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(getContext(), Language.referral_PleaseRefreshYourRecords, Toast.LENGTH_SHORT).show();
                            }
                        });
                        //now we create and display the alert dialog on the screen
                        AlertDialog alertDialog = dialogBuilder01.create();
                        alertDialog.show();
                    } else {//if it failed to save
                        // The failure text shown to the user is whatever the parser pulls out of
                        // the response.
                        String message = JSONParser.getResultResignBook(result);
                        AlertDialog.Builder dialogBuilder01 = new AlertDialog.Builder(getContext());
                        dialogBuilder01.setTitle(Language.referral_Failure);
                        dialogBuilder01.setMessage(message);
                        dialogBuilder01.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(getContext(), Language.referral_PleaseRefreshYourRecords, Toast.LENGTH_SHORT).show();
                            }
                        });
                        //now we create and display the alert dialog on the screen
                        AlertDialog alertDialog = dialogBuilder01.create();
                        alertDialog.show();
                    }
                } catch (NullPointerException e) {
                    // A NullPointerException while building either result dialog falls back to a
                    // generic "update was unsuccessful" dialog.
                    e.printStackTrace();

                    AlertDialog.Builder dialogBuilder01 = new AlertDialog.Builder(getContext());
                    dialogBuilder01.setTitle(Language.referral_Failure);
                    dialogBuilder01.setMessage(Language.referral_UpdateWasUnsuccessful);
                    dialogBuilder01.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(getContext(), Language.referral_PleaseTryLater, Toast.LENGTH_SHORT).show();
                        }
                    });
                    //now we create and display the alert dialog on the screen
                    AlertDialog alertDialog = dialogBuilder01.create();
                    alertDialog.show();
                }
            } else {
                // A null response only produces a toast. The dialog is dismissed above, but the
                // list stays invisible.
                Toast.makeText(getContext(), Language.referral_ThereIsNoRecordToShow, Toast.LENGTH_SHORT).show();
            }
        }
    }

    //this is an AsynkTask implemented to run the employment records retrieval process in the background
    class RequireEmploymentRecordsTask extends AsyncTask<String, String, ArrayAdapter<Employment>> {

        //before we start the process
        @Override
        protected void onPreExecute() {
            //We first hide the list view displayed before the respond to this service is received
            list = (ListView) rootView.findViewById(R.id.employment_records_listView);
            list.setVisibility(View.INVISIBLE);

            //setting progress bar
            pb = (ProgressBar) rootView.findViewById(R.id.employment_records_ProgressBar);
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayAdapter<Employment> doInBackground(String... arg) {
            //arg is passed the API URL for getting the employment records data
            //the request is posted to the API server through the HttpManager
            String content = HttpManager.getPostData(arg[0], arg[1], arg[2], arg[3]);
            // The whole body equals "401" or "404" when the server returns that status. Both end
            // with a null adapter, so responseCode is what tells onPostExecute which case
            // happened.
            if ("401".equals(content)) {
                responseCode = "401";
                return null;
            } else if ("404".equals(content)) {
                responseCode = "404";
                return null;
            } else if (content != null) {
                //Extract the Records from the app data
                records = JSONParser.employmentRecordsParseProcess(content);

                //here i create an array adapter that will link the extracted records to the list view they will be displayed in
                adapter = new EmploymentAdapter(rootView.getContext(), R.layout.employment_record_row_layout);

                //here i set all the extracted employment records
                for (Employment i : records) {
                    // Each parsed record is copied into a new Employment holding these five
                    // fields. Any other field keeps its default value.
                    employmentDataProvider = new Employment();
                    employmentDataProvider.date = i.date;
                    employmentDataProvider.employer_code = i.employer_code;
                    employmentDataProvider.staring_rate = i.staring_rate;
                    employmentDataProvider.type = i.type;
                    employmentDataProvider.type_id = i.type_id;
                    //now we add the newly created record to the array adapter
                    adapter.add(employmentDataProvider);
                }
                return adapter;
            }
            return null;
        }

        @Override
        protected void onPostExecute(ArrayAdapter<Employment> result) {
            //the fragment may have left before the answer came
            if (!isAdded()) {
                return;
            }
            //here we use the returned results
            //Disable progress bar
            pb = (ProgressBar) rootView.findViewById(R.id.employment_records_ProgressBar);
            pb.setVisibility(View.INVISIBLE);

            //now i display the employment records in the list view
            if (result != null) {
                //We now enable the list view
                list = (ListView) rootView.findViewById(R.id.employment_records_listView);
                list.setVisibility(View.VISIBLE);
                list.setAdapter(result);
            } else {
                // Only "404" is treated as "no records". Everything else, including "401" and
                // responses that failed to parse into a non-null adapter, logs the user out.
                if (responseCode.equals("404")) {
                    Toast.makeText(getContext(), Language.referral_ThereIsNoRecordToShow, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), Language.referral_invalidVredentials, Toast.LENGTH_LONG).show();
                    /* We must delete the app data to ensure that the users last privileges are no more available for the new user */

                    /* deleting the SharedPreference file */
                    SharedPreferences preferences = getContext().getSharedPreferences(getString(R.string.PREF_FILE), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.clear();
                    // commit() writes synchronously, so the preferences are already empty when
                    // MainActivity starts.
                    editor.commit();

                    /* Starting the Mainactivity as a relaunch */
                    Intent backToFirstIntent = new Intent(getContext(), MainActivity.class);
                    startActivity(backToFirstIntent);
                }
            }
        }
    }

    //This is adapter implemented to dynamically create views for the employment records to display
    public class EmploymentAdapter extends ArrayAdapter {
        //a list used to hold the employment record data to be displayed on screen
        List list = new ArrayList();

        //constructor for the employment adapter
        public EmploymentAdapter(Context context, int resource) {
            // No backing list goes to super. The parallel list below is what getCount and getItem
            // read.
            super(context, resource);
        }

        //a method used to add employment data to a list
        @Override
        public void add(Object object) {
            super.add(object);
            // Items must go through add(Object) to appear. Other ArrayAdapter mutators such as
            // addAll, insert or clear change only the superclass storage, and the list never sees
            // them.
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

        //this is the main method used to handle in row specified operations for the list view
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            //creating a view and assigning the convert view to it
            View row = convertView;
            //our custom data handler
            DataHandler handler;

            // Recycled rows reuse the DataHandler in their tag, so findViewById runs only once per
            // inflated row.
            if (row == null) {

                //creating a layout inflater to inflate the defined row layout and get a view reference to the handler
                LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                //here I initiated the row layout
                row = layoutInflater.inflate(R.layout.employment_record_row_layout, parent, false);

                //the handler has been set to the values of the row layout
                handler = new DataHandler();
                handler.employerCodeTextView = (TextView) row.findViewById(R.id.employerCodeText);
                handler.codeTextView = (TextView) row.findViewById(R.id.employmentTypeText);
                handler.dateTextView = (TextView) row.findViewById(R.id.employmentDateText);


                //the newly created view`s TAG is set to the Customed Data Handler
                row.setTag(handler);

            } else {
                handler = (DataHandler) row.getTag();
            }

            //we get a data provider for the current position iteration of the array adapter
            Employment employmentDataProvider = (Employment) this.getItem(position);

            //let us now set the employer code, type and date for the current list view row through the data handler
            if (employmentDataProvider.employer_code != null && !employmentDataProvider.employer_code.equals("") && !employmentDataProvider.employer_code.isEmpty()) {
                handler.employerCodeTextView.setText(Language.referral_EmployerCode + " : " + employmentDataProvider.employer_code);
            } else {
                handler.employerCodeTextView.setText(Language.referral_EmployerCode + " : " + Language.referral_UnknownEmployer);
            }

            // A null type or date is printed as the text "null" by the string concatenation.
            // setText on a null date shows an empty field.
            handler.codeTextView.setText(Language.referral_Type + " : " + employmentDataProvider.type);
            handler.dateTextView.setText(employmentDataProvider.date);

            return row;
        }

        class DataHandler {
            TextView employerCodeTextView;
            TextView codeTextView;
            TextView dateTextView;
        }
    }
}
