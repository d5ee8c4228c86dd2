/*
 * Shows a month calendar marked with course events fetched from the server for the local number
 * passed in the launching intent. onCreate wires the calendar listener and then starts
 * RequireCourseListTask, which downloads JSON on a pool thread and parses it into Course objects.
 * onPostExecute turns each course into a red Event placed at convert(start), with the Course
 * attached as the event's data. Tapping a day reads those attached courses back and lists them.
 * RespondStatus carries a "404" answer from the background step to onPostExecute, which then shows
 * a no-record toast.
 */
package com.briratec.localhub.localhub;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.briratec.localhub.localhub.model.Course;
import com.briratec.localhub.localhub.parser.JSONParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarActivity extends AppCompatActivity {

    CompactCalendarView compactCalendar;
    /**
     * Pattern for the action-bar title on month scroll: full month name, " - ", four-digit year,
     * in the device locale.
     */
    private SimpleDateFormat dataFormatMonth = new SimpleDateFormat("MMMM - yyyy", Locale.getDefault());
    String retrieved_local_number, retrieved_user_card_number, retrieved_user_password;
    /**
     * "0" means no 404 was seen. Only doInBackground changes it, and onPostExecute reads it after
     * that step has finished.
     */
    String RespondStatus = "0";

    List<Course> courses;
    TextView txt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        retrieved_local_number = getIntent().getStringExtra("LocalNumber");
        retrieved_user_card_number = getIntent().getStringExtra("CardNumber");
        retrieved_user_password = getIntent().getStringExtra("Password");
        final ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(false);
        actionbar.setTitle(null);
        compactCalendar = (CompactCalendarView) findViewById(R.id.compactcalendar_view);
        compactCalendar.setUseThreeLetterAbbreviation(true);
        compactCalendar.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // Returns the events that fall on the clicked day. Each one carries the Course set
                // as its data in onPostExecute, which is why the cast below holds.
                List<Event> events = compactCalendar.getEvents(dateClicked);
                txt = (TextView)findViewById(R.id.course_name_calendar_text_view);
                String txt_content = "";
                // Builds one "start<TAB>title" line per course. A day with no events gives an
                // empty string, which clears the previous day's text.
                for(int i = 0, count = events.size(); i < count; i++) {
                    Course crs = (Course)events.get(i).getData();
                    txt_content += crs.start + "\t" + crs.title + "\n";
                }
                txt.setText(txt_content);
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                actionbar.setTitle(dataFormatMonth.format(firstDayOfNewMonth));
            }

        });
        // Runs after the listener is set, so events added later already respond to taps.
        requestAllCourse("https://server.example/ibew" + retrieved_local_number + "/api.php/get/events");

    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone and returns epoch milliseconds, used
     * as each event's timestamp.
     */
    public static long convert(String str) {
        SimpleDateFormat df =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = df.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long epoch = d.getTime();
        System.out.println(epoch);
        return epoch;
    }


    private void requestAllCourse(String uri) {
        RequireCourseListTask myTask = new RequireCourseListTask();
        // Runs on the shared thread pool rather than AsyncTask's serial default, so it does not
        // wait behind other queued tasks.
        myTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{uri});
    }
    class RequireCourseListTask extends AsyncTask<String, String, List<Course>> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected List<Course> doInBackground(String... params) {

            List<Course> result = null;
            String content = HttpManager.getData(params[0]);
            // A body of exactly "404" only records the status. A null body leaves both result and
            // status unchanged, so onPostExecute shows nothing.
            if("404".equals(content)){
                RespondStatus = content;
            }
            else if(content!=null){
                // Also kept in the courses field. The returned reference is the same list.
                courses = JSONParser.calendar_courseListParseProcess(content);
                result = courses;
            }
            return result;
        }
        @Override
        protected void onPostExecute(List<Course> resultAdapter) {
            if(resultAdapter!=null){
                for(int i=0; i< resultAdapter.size();i++) {
                    // Each course becomes a red dot at its parsed start time.
                    Event ev3 = new Event(Color.RED, convert(resultAdapter.get(i).start), resultAdapter.get(i));
                    compactCalendar.addEvent(ev3, true);
                }
            }else{
                // Null without a recorded 404 (for example a null body) ends silently.
                if(RespondStatus.equals("404")){
                    Toast.makeText(getApplicationContext(), Language.referral_ThereIsNoRecordToShow, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
