/*
 * Displays one course or event passed in through intent extras and lets the user register for it
 * or cancel an existing registration. onCreate copies the login and course extras into fields,
 * fills the labels and details, and sets the button text. The click handler later reads that text
 * as the state that decides between a register request and a cancel request. requestUpdateCourse
 * starts a RegisterCourseTask on the thread pool, and its background step calls HttpManager.
 * onPostExecute shows the outcome and, for a successful reply containing "registration", opens the
 * calendar editor with the course times. It then closes the activity.
 */
package com.briratec.localhub.localhub;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CourseDetailActivity extends AppCompatActivity {

    /**
     * Login values from the launching intent, sent with every register or cancel request.
     */
    String retrieved_local_number;
    String retrieved_user_card_number;
    String retrieved_user_password;

    //COURSE DETAILS
    String retrieved_id;
    /**
     * Id of the user's existing registration. It is used to build the cancel URL and is sent as
     * the id with a cancel request.
     */
    String retrieved_Registered_ID;
    String retrieved_Title;
    String retrieved_Description;
    /**
     * Start and end are shown exactly as received and are later parsed with the pattern MM/dd/yyyy
     * hh:mm a to fill the calendar event.
     */
    String retrieved_Start;
    String retrieved_End;
    String retrieved_TimeZone;
    String retrieved_Location;
    String retrieved_Required_Registration;
    /**
     * Flag strings compared against literals in onCreate: "Yes" for Registered_Before, "1" for
     * Full, and "0" for Required_Registration, meaning no registration is needed.
     */
    String retrieved_Full;
    String retrieved_Max_Registrant;
    String retrieved_Registered_Before;

    TextView courseTitleTextView;
    TextView courseStartTextView;
    TextView courseEndTextView;
    TextView courseLocationTextView;
    TextView courseTimeZoneTextView;
    TextView courseDescriptionTextView;
    TextView startlabel;
    TextView endLabel;
    TextView timezonelabel;
    TextView descriptionLabel;
    ProgressBar pb;
    Button registerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        retrieved_local_number = getIntent().getStringExtra("LocalNumber");
        retrieved_user_card_number = getIntent().getStringExtra("CardNumber");
        retrieved_user_password = getIntent().getStringExtra("Password");

        //Course Details
        retrieved_id = getIntent().getStringExtra("ID");
        retrieved_Registered_ID = getIntent().getStringExtra("Registered_ID");
        retrieved_Start = getIntent().getStringExtra("Start");
        retrieved_End = getIntent().getStringExtra("End");
        retrieved_TimeZone = getIntent().getStringExtra("TimeZone");
        retrieved_Title = getIntent().getStringExtra("Title");
        retrieved_Description = getIntent().getStringExtra("Description");
        retrieved_Location = getIntent().getStringExtra("Location");
        retrieved_Required_Registration = getIntent().getStringExtra("Required_Registration");
        retrieved_Full = getIntent().getStringExtra("Full");
        retrieved_Max_Registrant = getIntent().getStringExtra("Max_Registrant");
        retrieved_Registered_Before = getIntent().getStringExtra("Registered_Before");

        pb = (ProgressBar) findViewById(R.id.courseDetailsProgressBar);
        pb.setVisibility(View.INVISIBLE);

        courseTitleTextView = (TextView) findViewById(R.id.course_detail_title);
        courseLocationTextView = (TextView) findViewById(R.id.course_detail_location);
        courseStartTextView = (TextView) findViewById(R.id.course_detail_start);
        courseEndTextView = (TextView) findViewById(R.id.course_detail_end);
        courseDescriptionTextView = (TextView) findViewById(R.id.course_detail_description);
        courseTimeZoneTextView = (TextView) findViewById(R.id.course_detail_timezone);
        startlabel = (TextView) findViewById(R.id.startLabel);
        endLabel = (TextView) findViewById(R.id.endLabel);
        descriptionLabel = (TextView) findViewById(R.id.descriptionLabel);
        timezonelabel = (TextView) findViewById(R.id.timezoneLabel);

        //Set the labels in the selected language.
        startlabel.setText(Language.referral_StartTime);
        endLabel.setText(Language.referral_End);
        descriptionLabel.setText(Language.referral_Description);
        timezonelabel.setText(Language.referral_TimeZone);

        // Rendering of Course Detail
        courseTitleTextView.setText(retrieved_Title);
        courseLocationTextView.setText(retrieved_Location);
        courseStartTextView.setText(retrieved_Start);
        courseEndTextView.setText(retrieved_End);
        courseDescriptionTextView.setText(retrieved_Description);
        courseTimeZoneTextView.setText(retrieved_TimeZone);

        //The register or delete course button at the bottom.
        registerButton = (Button) findViewById(R.id.course_register_button);
        registerButton.setText(Language.referral_Register);
        // Attached before the checks below: attaching makes a button clickable again.
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Register button for the course
                String status = registerButton.getText().toString();
                // The button label acts as the state. Comparing it with the current Language
                // strings picks register or cancel, so those label texts must stay distinct from
                // each other and from the disabled labels.
                if (status.equals(Language.referral_Register)) {
                    // Register posts the course id to the local's registrations endpoint. Cancel
                    // targets a delete path ending in the registration id; for example,
                    // registration id "7" gives a path ending in /delete/registrations/7 under the
                    // local's base.
                    requestUpdateCourse("https://api.example/ibew"+retrieved_local_number+"/api.php/post/registrations", retrieved_user_card_number, retrieved_user_password, "Register", retrieved_id);
                } else if (status.equals(Language.referral_CancelRegistration)) {
                    requestUpdateCourse("https://api.example/ibew"+retrieved_local_number+"/api.php/delete/registrations/"+retrieved_Registered_ID, retrieved_user_card_number, retrieved_user_password, "Cancel", retrieved_Registered_ID);
                }
                else{
                    // Reached when the label is any other text, such as the class-full or
                    // no-registration label.
                    Toast.makeText(getApplicationContext(),Language.referral_Failure,Toast.LENGTH_SHORT).show();
                }


            }
        });

        // If the user has registered for this course before, change the button to "Cancel Registration"
        if (retrieved_Registered_Before.equals("Yes")) {
            registerButton.setText(Language.referral_CancelRegistration);
        }
        // if it is full, disable this button
        else if(retrieved_Full.equals("1")){
            registerButton.setText(Language.referral_ClassFull);
            // Dimmed and made unclickable, so taps do not reach the listener set above.
            registerButton.setAlpha(.45f);
            registerButton.setClickable(false);
        }
        //If neither options above happen, and the event doesn't require a registration, disable the button.
        else if(retrieved_Required_Registration.equals("0"))
        {
            registerButton.setText(Language.referral_NoRegistrationIsNeededForThisEvent);
            registerButton.setAlpha(.45f);
            registerButton.setClickable(false);
        }
    }

    /**
     * Both cases start the same task type with the same five parameters, and the task reads the
     * last one to pick the HTTP call; any other whatTodo value does nothing. THREAD_POOL_EXECUTOR
     * lets the task run alongside other AsyncTasks instead of queuing behind them on the serial
     * executor.
     */
    private void requestUpdateCourse(String uri, String UserIBEWCardNumber, String UserPassword, String whatTodo, String Course_id) {
        switch (whatTodo) {
            case "Register":
                RegisterCourseTask rgt = new RegisterCourseTask();
                rgt.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri, UserIBEWCardNumber, UserPassword, Course_id, whatTodo);
                break;
            case "Cancel":
                rgt = new RegisterCourseTask();
                rgt.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri, UserIBEWCardNumber, UserPassword, Course_id, whatTodo);
                break;

        }
    }


    /**
     * The task is an inner class, so it can read the course fields and call finish on this
     * activity once the request completes.
     */
    class RegisterCourseTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            String getReply = "";
            // Parameter order is 0 the URL, 1 the card number, 2 the password, 3 the course or
            // registration id, and 4 the action. An unknown action leaves the reply as the empty
            // string.
            switch (params[4]) {
                case "Register":
                    getReply = HttpManager.getPostData_registerCourse(params[0], params[1], params[2], params[3]);
                    break;
                case "Cancel":
                    getReply = HttpManager.getPostData(params[0], params[1], params[2], params[3]);

                    break;
            }
            return getReply;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null reply shows the try-later message. A non-null reply without the success
            // marker, including the empty string, shows no message at all, and finish below still
            // runs.
            if (result == null) {
                Toast.makeText(getApplicationContext(), Language.referral_PleaseTryLater, Toast.LENGTH_SHORT).show();
            } else if (result.contains("success\":1")) {
                Toast.makeText(getApplicationContext(), Language.referral_UpdateWasSuccessfullyApplied, Toast.LENGTH_SHORT).show();
                // Only successful replies that also contain the word registration open the
                // calendar editor.
                if (result.contains("registration")){

                    Calendar cal = Calendar.getInstance();
                    // Offer to add the registered event to the calendar
                    Intent intent = new Intent(Intent.ACTION_EDIT);
                    intent.setType("vnd.android.cursor.item/event");
                    Calendar begin_cal = Calendar.getInstance();
                    // If either string fails to parse, the exception is printed and that calendar
                    // keeps its current time, so the event time falls back to now.
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
                    try {
                        Date bg_dt = sdf.parse(retrieved_Start);
                        begin_cal.setTime(bg_dt);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Times are passed as epoch milliseconds under the calendar event extra names
                    // beginTime and endTime.
                    intent.putExtra("beginTime", begin_cal.getTimeInMillis());
                    Calendar end_cal = Calendar.getInstance();
                    try {
                        Date dt = sdf.parse(retrieved_End);
                        end_cal.setTime(dt);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("endTime",end_cal.getTimeInMillis() );
                    intent.putExtra("title", retrieved_Title);
                    startActivity(intent);
                }
            }

            // Runs for every result, so the activity closes after each request whether or not it
            // succeeded. A calendar editor started above stays open on top.
            finish();
        }

    }
}
