/*
 * Shows the courses the user is registered for, fetched again from the portal each time the screen
 * resumes. onCreate takes the local number, card number and password from the starting intent.
 * onResume builds the registrations URL and starts RequireCourseListTask, which hides the list,
 * shows the progress bar, fetches and parses the courses off the main thread, and fills a new
 * CourseAdapter. On the main thread the task then either shows the list, where a tap opens
 * CourseDetailActivity with the course and the credentials, or handles the error. The background
 * step passes the error kind to the main thread through responseCode.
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.briratec.localhub.localhub.model.Course;
import com.briratec.localhub.localhub.parser.JSONParser;

import java.util.ArrayList;
import java.util.List;

public class RegisteredCoursesActivity extends AppCompatActivity {

    static final int RESULT_MESSAGE_ID = 4467;

    /**
     * Holds the last parsed list; it is written on the background thread.
     */
    List<Course> courses;
    Course courseDataProvider;

    ListView list;
    ProgressBar pb ;
    ArrayAdapter<Course> adapter;

    String retrieved_local_number;
    String retrieved_user_card_number;
    String retrieved_user_password;


    /**
     * Set to "401" or "404" by the background step; onPostExecute reads it only when no adapter
     * came back.
     */
    String responseCode="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered_courses);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Missing extras are null, and string concatenation then puts "null" into the request URL.
        retrieved_local_number = getIntent().getStringExtra("LocalNumber");
        retrieved_user_card_number = getIntent().getStringExtra("CardNumber");
        retrieved_user_password = getIntent().getStringExtra("Password");
    }

    @Override
    protected void onResume(){
        super.onResume();

        // Fetching in onResume rather than onCreate reloads the list when the user returns from a
        // detail screen.
        requestRegisteredCourse("https://portal.example/ibew"+retrieved_local_number+"/api.php/get/registrations",
                retrieved_user_card_number,retrieved_user_password);

    }

    private void requestRegisteredCourse(String  uri,
                                String UserIBEWCardNumber,
                                String UserPassword) {

        RequireCourseListTask task =  new RequireCourseListTask();
        // The fourth argument "POST" is passed through to getPostData with the URL and the
        // credentials.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,uri,UserIBEWCardNumber,UserPassword,"POST");

    }


    /**
     * The result is the filled adapter, or null when the request failed.
     */
    class RequireCourseListTask extends AsyncTask<String,String, ArrayAdapter<Course> >{

        @Override
        protected void onPreExecute() {

            // Runs on the main thread before the request, hiding the old list while the progress
            // bar shows.
            list = (ListView)findViewById(R.id.registered_course_list_view);
            list.setVisibility(View.INVISIBLE);
            pb = (ProgressBar) findViewById(R.id.registered_Course_ProgressBar);
            pb.setVisibility(View.VISIBLE);

        }

        @Override
        protected ArrayAdapter<Course> doInBackground(String... params) {

            ArrayAdapter<Course> adapter = null;

            // The checks below treat a body of exactly "401" or "404" as that status, and null as
            // no answer.
            String responseContent = HttpManager.getPostData(params[0],params[1],params[2],params[3]);

            // The status checks come first so that these bodies are never handed to the JSON
            // parser.
            if(("401".equals(responseContent))){
                responseCode = "401";
            }
            else if(("404".equals(responseContent))){
                responseCode = "404";
            }
            else if(responseContent != null) {
                courses = JSONParser.RegisteredCourseListParseProcess(responseContent);
                // A new adapter is built on each load and kept by this load, so repeated onResume
                // calls do not append the same courses twice, even when their loads overlap.
                adapter = new CourseAdapter(getApplicationContext(), R.layout.course_row_layout);

                // An empty course list still gives a non-null, empty adapter, so an empty list is
                // shown instead of an error toast.
                for (Course coursetmp : courses) {

                    // Each course is copied field by field into a fresh Course; this local hides
                    // the field of the same name.
                    Course courseDataProvider = new Course();
                    courseDataProvider.id = coursetmp.id;
                    courseDataProvider.start = coursetmp.start;
                    courseDataProvider.end = coursetmp.end;
                    courseDataProvider.timeZone = coursetmp.timeZone;
                    courseDataProvider.title = coursetmp.title;
                    courseDataProvider.description = coursetmp.description;
                    courseDataProvider.location = coursetmp.location;
                    courseDataProvider.required_registration = coursetmp.required_registration;
                    courseDataProvider.full = coursetmp.full;
                    courseDataProvider.max_registrant_per_member = coursetmp.max_registrant_per_member;
                    courseDataProvider.registered_id = coursetmp.registered_id;

                    adapter.add(courseDataProvider);
                }
                // The activity field is set from the background thread to the adapter this load
                // built.
                RegisteredCoursesActivity.this.adapter = adapter;
            }
            return adapter;
        }

        @Override
        protected void onPostExecute(ArrayAdapter<Course> resultAdapter) {

            pb = (ProgressBar)findViewById(R.id.registered_Course_ProgressBar);
            pb.setVisibility(View.INVISIBLE);

            // A null adapter means the background step hit 401, 404 or no answer.
            if(resultAdapter != null) {

                list = (ListView) findViewById(R.id.registered_course_list_view);
                list.setVisibility(View.VISIBLE);
                list.setAdapter(resultAdapter);

                // A new listener is set on each successful load; getItemAtPosition reads through
                // CourseAdapter.getItem.
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        final Course selecetd_course = (Course) parent.getItemAtPosition(position);

                        view.setPressed(true);

                        Intent intent = new Intent(getApplicationContext(),
                                CourseDetailActivity.class);

                        intent.putExtra("ID",selecetd_course.id);
                        intent.putExtra("Registered_ID",selecetd_course.registered_id);
                        intent.putExtra("Start",selecetd_course.start);
                        intent.putExtra("End",selecetd_course.end);
                        intent.putExtra("TimeZone",selecetd_course.timeZone);
                        intent.putExtra("Title",selecetd_course.title);
                        intent.putExtra("Description",selecetd_course.description);
                        intent.putExtra("Location",selecetd_course.location);
                        intent.putExtra("Required_Registration",selecetd_course.required_registration);
                        intent.putExtra("Full",selecetd_course.full);
                        intent.putExtra("Max_Registrant",selecetd_course.max_registrant_per_member);
                        // Every course here comes from the registrations list, so the detail
                        // screen is always told "Yes".
                        intent.putExtra("Registered_Before","Yes");

                        // The credentials are passed on unchanged so the detail screen has the
                        // same login.
                        intent.putExtra("LocalNumber", retrieved_local_number);
                        intent.putExtra("CardNumber", retrieved_user_card_number);
                        intent.putExtra("Password", retrieved_user_password);

                        startActivity(intent);

                    }
                });
            }else{

                // Only 404 keeps the login. A 401 or a null response is treated as bad
                // credentials: all stored preferences, including AUTHORIZED_BEFORE, are cleared
                // and the user is sent back to MainActivity, closing this screen.
                if(responseCode.equals("404")){

                    Toast.makeText(getApplicationContext(), Language.referral_ThereIsNoRecordToShow,Toast.LENGTH_LONG).show();

                }else{

                    Toast.makeText(getApplicationContext(), Language.referral_invalidVredentials,Toast.LENGTH_LONG).show();

                    // Clear the stored login data
                    SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                                              getString(R.string.PREF_FILE), MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.clear();
                    editor.commit();

                    Intent backToFirstIntent =  new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(backToFirstIntent);
                    // finish removes this screen, so Back from MainActivity does not return to it.
                    finish();

                }
            }
        }
    }

    /**
     * Keeps its own list alongside the ArrayAdapter storage: add writes to both, while getCount
     * and getItem read only the own list.
     */
    public class CourseAdapter extends ArrayAdapter {

        List list = new ArrayList();


        public CourseAdapter(Context context, int resource) {

            super(context, resource);
        }

        public void add(Object object){

            super.add(object);
            list.add(object);
        }

        public int getCount(){

            return list.size();
        }

        public Object getItem(int position){

            return list.get(position);

        }

        /**
         * A row view is inflated only when none is recycled; its TextViews are cached in the tag
         * and reused for later rows.
         */
        public View getView(int position, View convertView, ViewGroup parent){

            DataHandler handler;

            if(convertView == null){

                LayoutInflater layoutInflater = (LayoutInflater)this.getContext().
                                                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.course_row_layout,parent,false);
                handler = new DataHandler();

                handler.title =  (TextView)convertView.findViewById(R.id.title_text);
                handler.startTime  =  (TextView)convertView.findViewById(R.id.start_time_text);

                convertView.setTag(handler);

            }else{

                handler = (DataHandler) convertView.getTag();
            }

            Course courseDataProvider = (Course) this.getItem(position);

            handler.title.setText(courseDataProvider.title);
            // With start "09:00" and time zone "EST" the line reads as the start-time label, then
            // " : 09:00 EST".
            handler.startTime.setText(Language.referral_StartTime+" : "+courseDataProvider.start+" "+courseDataProvider.timeZone);
            return convertView;
        }

        /**
         * Row holder that keeps the looked-up TextViews so findViewById runs once per inflated
         * row.
         */
        class DataHandler{

            TextView title;
            TextView startTime;

        }
    }
}
