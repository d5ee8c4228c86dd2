/*
 * Shows the events of one local as a list and opens a detail screen for the tapped one. onCreate
 * reads the local number, card number and password from the launching intent and starts
 * RequireCourseListTask with a URL built from the local number. The task shows a progress bar,
 * fetches and parses the events off the UI thread, copies them into a CourseAdapter, then either
 * shows the list or, for a "404" reply, a toast. A row tap passes the course fields and the same
 * three credentials on to CourseDetailActivity. RespondStatus is written by the background step
 * and read afterwards by onPostExecute.
 */
package com.briratec.localhub.localhub;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.briratec.localhub.localhub.model.Course;
import com.briratec.localhub.localhub.parser.JSONParser;

import java.util.ArrayList;
import java.util.List;

public class AllCoursesActivity extends AppCompatActivity {
    ListView list;
    ProgressBar pb;
    ArrayAdapter<Course> adapter;
    List<Course> courses;
    Course courseDataProvider;
    /**
     * Starts as "0" and is only ever changed to "404", which is the one value onPostExecute reacts
     * to with a message.
     */
    String RespondStatus = "0";

    String retrieved_local_number;
    String retrieved_user_card_number;
    String retrieved_user_password;
    static final int RESULT_MESSAGE_ID = 4467;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_courses);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Intent mCallerIntent = getIntent();
        retrieved_local_number = mCallerIntent.getStringExtra("LocalNumber");
        retrieved_user_card_number = mCallerIntent.getStringExtra("CardNumber");
        retrieved_user_password = mCallerIntent.getStringExtra("Password");

        // The local number is appended directly after "ibew"; for local "123" the path becomes
        // ".../ibew123/api.php/get/events".
        requestAllCourse("https://localhub.example/ibew"+retrieved_local_number+"/api.php/get/events");
    }

    private void requestAllCourse(String url){
        // The thread-pool executor lets this task run alongside other AsyncTasks instead of
        // waiting in the default serial queue.
        new RequireCourseListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }
    class RequireCourseListTask extends AsyncTask<String, String, ArrayAdapter<Course>> {

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the fetch, hiding the list and showing the spinner
            // until onPostExecute swaps them back.
            list = (ListView) findViewById(R.id.all_course_list_view);
            list.setVisibility(View.INVISIBLE);

            pb = (ProgressBar) findViewById(R.id.all_Courses_ProgressBar);
            pb.setVisibility(View.VISIBLE);
        }
        @Override
        protected ArrayAdapter<Course> doInBackground(String... params) {
            // This code treats the literal reply "404" as "no records" and a null reply as a
            // failure that shows nothing.
            String resultOfServer = HttpManager.getData(params[0]);

            if("404".equals(resultOfServer)){
                RespondStatus = resultOfServer;
                return null;
            }else if(resultOfServer != null){
                courses = JSONParser.courseListParseProcess(resultOfServer);
                // The adapter is filled on the worker thread and is only attached to the ListView
                // later, in onPostExecute.
                adapter = new CourseAdapter(getApplicationContext(), R.layout.course_row_layout);
                for (Course course_data_provider : courses){
                    // Ten fields are copied into a fresh Course; registered_id is not among them,
                    // so each row holds whatever a new Course has for it.
                    courseDataProvider = new Course();
                    courseDataProvider.id = course_data_provider.id;
                    courseDataProvider.start = course_data_provider.start;
                    courseDataProvider.end = course_data_provider.end;
                    courseDataProvider.timeZone = course_data_provider.timeZone;
                    courseDataProvider.title = course_data_provider.title;
                    courseDataProvider.description = course_data_provider.description;
                    courseDataProvider.location = course_data_provider.location;
                    courseDataProvider.required_registration = course_data_provider.required_registration;
                    courseDataProvider.full = course_data_provider.full;
                    courseDataProvider.max_registrant_per_member = course_data_provider.max_registrant_per_member;

                    adapter.add(courseDataProvider);
                }
                return adapter;
            }else {
                return null;
            }
        }
        @Override
        protected void onPostExecute(ArrayAdapter<Course> result) {
            // On a null result with RespondStatus other than "404", the spinner is hidden and the
            // list stays invisible with no message.
            pb = (ProgressBar) findViewById(R.id.all_Courses_ProgressBar);
            pb.setVisibility(View.INVISIBLE);

            if (result != null){
                list = (ListView) findViewById(R.id.all_course_list_view);
                list.setVisibility(View.VISIBLE);
                list.setAdapter(result);
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // getItemAtPosition reaches CourseAdapter.getItem, so the object comes
                        // from the adapter's own list.
                        Course eventObject = (Course) parent.getItemAtPosition(position);
                        view.setPressed(true);
                        Intent newActivityIntent = new Intent(getApplicationContext(), CourseDetailActivity.class);
                        newActivityIntent.putExtra("ID", eventObject.id);
                        // "NA" stands in when the course has no registration id, so the detail
                        // screen always receives a string.
                        if (eventObject.registered_id != null){
                            newActivityIntent.putExtra("Registered_ID",eventObject.registered_id);
                        }else{
                            newActivityIntent.putExtra("Registered_ID","NA");
                        }
                        newActivityIntent.putExtra("Start", eventObject.start);
                        newActivityIntent.putExtra("End", eventObject.end);
                        newActivityIntent.putExtra("TimeZone", eventObject.timeZone);
                        newActivityIntent.putExtra("Title", eventObject.title);
                        newActivityIntent.putExtra("Description", eventObject.description);
                        newActivityIntent.putExtra("Location", eventObject.location);
                        newActivityIntent.putExtra("Required_Registration", eventObject.required_registration);
                        newActivityIntent.putExtra("Full", eventObject.full);
                        newActivityIntent.putExtra("Max_Registrant", eventObject.max_registrant_per_member);
                        // Every course reached from this list is marked as not registered before.
                        newActivityIntent.putExtra("Registered_Before", "No");

                        newActivityIntent.putExtra("LocalNumber", retrieved_local_number);
                        newActivityIntent.putExtra("CardNumber", retrieved_user_card_number);
                        newActivityIntent.putExtra("Password", retrieved_user_password);

                        startActivity(newActivityIntent);

                    }
                });

            }else if(RespondStatus.equals("404")){
                Toast.makeText(getApplicationContext(), Language.referral_ThereIsNoRecordToShow, Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Keeps its own list alongside ArrayAdapter's storage; getCount and getItem read only that
     * list, so items must go in through add, as other ArrayAdapter mutators leave it unchanged.
     */
    public class CourseAdapter extends ArrayAdapter {
        List list = new ArrayList();
        public CourseAdapter(Context context, int resource) {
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
         * Recycles convertView when given one, and keeps the looked-up TextViews in a DataHandler
         * stored as the row's tag, so findViewById runs only when a row is first inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            DataHandler dataHandler;

            if (row == null){
                LayoutInflater layoutInflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = layoutInflater.inflate(R.layout.course_row_layout, parent, false);
                dataHandler = new DataHandler();

                dataHandler.title = (TextView) row.findViewById(R.id.title_text);
                dataHandler.startTime = (TextView) row.findViewById(R.id.start_time_text);

                row.setTag(dataHandler);
            }else{
                dataHandler = (DataHandler) row.getTag();
            }
            Course dataProvider = (Course) this.getItem(position);
            dataHandler.title.setText(dataProvider.title);
            // Label, " : ", start and time zone; a start of "09:00" with zone "EST" reads as
            // "<label> : 09:00 EST".
            dataHandler.startTime.setText(Language.referral_StartTime + " : " + dataProvider.start + " "+ dataProvider.timeZone);

            return row;
        }
        class DataHandler {
            TextView title, startTime;

        }
    }
}
