/*
 * Drives the courses screens end to end under Robolectric against the test server that AppTest
 * holds. Each test opens home for a member and taps a courses button. It then follows the started
 * activity and checks what the list, detail, calendar or dialog shows. After that it reads the
 * server's JSON to see whether registrations changed. tap, open and allEventsDetail chain, so a
 * test reaches a course's detail from one row index. tapDay draws the calendar before touching it,
 * so the touch lands on the layout as drawn. Toast, dialog and started-activity checks read the
 * latest item that a Robolectric shadow holds, so each check follows the step that should produce
 * it.
 */
package com.briratec.localhub.localhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ListView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;

/** Courses: all events, detail, register, full events, registered events and cancel, calendar, local 196's question. */
public class EventsTest extends AppTest {

    /** Opens the Courses section for the member and taps one of its buttons; answers the started intent. */
    private Intent tap(String local, String card, String password, int button) {
        // The section name opens the courses screen; the button id picks which courses screen
        // starts. getNextStartedActivity takes that intent off the shadow's queue, so a later call
        // sees the next one.
        IBEWActivity home = home(local, card, password, "courses");
        home.findViewById(button).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Taps the list's row as a user would and opens the screen it starts. */
    private CourseDetailActivity open(Activity activity, ListView list, int row) {
        // The row is tapped before the started intent is read, because the intent only exists once
        // the tap has been handled.
        tapRow(list, row);
        return follow(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Always uses the same member of local 196, so row indices refer to that local's three events.
     * Row 0 accepts a registration; rows 1 and 2 are the full and no-registration events checked
     * below.
     */
    private CourseDetailActivity allEventsDetail(int row) {
        AllCoursesActivity all = follow(tap("196", "1001", "alice196", R.id.all_course_button));
        return open(all, loadedList(all.getWindow().getDecorView(), R.id.all_course_list_view), row);
    }

    @Test
    public void allEventsListsTheServersEventsAndATapShowsTheDetail() {
        AllCoursesActivity all = follow(tap("196", "1001", "alice196", R.id.all_course_button));
        ListView list = loadedList(all.getWindow().getDecorView(), R.id.all_course_list_view);
        // Each expected text ends in a newline, as texts reports every view it finds. The first
        // row is the title line followed by the start time line.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Code update class\n" + Language.referral_StartTime + " : 01/14/2027 6:00 PM America/Chicago\n",
                texts(list.getAdapter().getView(0, null, list)));

        CourseDetailActivity detail = open(all, list, 0);
        String shown = texts(detail.findViewById(R.id.course_detail_title).getRootView());
        // The newline appended to each field means the match has to end where a view's text ends,
        // not partway through a longer one.
        for (String field : new String[]{"Code update class", "Union Hall", "01/14/2027 6:00 PM", "01/14/2027 8:00 PM",
                "America/Chicago", "NEC changes for 2027.", Language.referral_End, Language.referral_Register})
            assertTrue(field, shown.contains(field + "\n"));
    }

    @Test
    public void registeringRecordsTheMemberAndOffersTheCalendar() throws Exception {
        CourseDetailActivity detail = allEventsDetail(0);
        detail.findViewById(R.id.course_register_button).performClick();
        // The detail screen finishes once the register call has answered, so the toast and the
        // server's data are only read after that.
        waitFor(detail::isFinishing);
        assertEquals(Language.referral_UpdateWasSuccessfullyApplied, ShadowToast.getTextOfLatestToast());
        // Index 1 because the local's registrations already hold one entry (the size of 1 checked
        // in the full-event test); the new one is appended after it.
        JsonObject registration = server.local("196").getAsJsonArray("registrations").get(1).getAsJsonObject();
        assertEquals("1", registration.get("member_id").getAsString());
        assertEquals("1", registration.get("event_id").getAsString());

        // After registering, the detail screen starts an ACTION_EDIT intent for the calendar.
        // beginTime and endTime are epoch milliseconds, compared with values parsed in the JVM's
        // default time zone from the 6 PM and 8 PM times the detail shows.
        Intent calendar = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, calendar.getAction());
        assertEquals("Code update class", calendar.getStringExtra("title"));
        SimpleDateFormat at = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        assertEquals(at.parse("2027-01-14 18:00").getTime(), calendar.getLongExtra("beginTime", 0));
        assertEquals(at.parse("2027-01-14 20:00").getTime(), calendar.getLongExtra("endTime", 0));

        // The member's registered list now holds exactly the one event just registered.
        RegisteredCoursesActivity registered = follow(tap("196", "1001", "alice196", R.id.registered_course_button));
        ListView list = loadedList(registered.getWindow().getDecorView(), R.id.registered_course_list_view);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(texts(list.getAdapter().getView(0, null, list)).startsWith("Code update class\n"));
    }

    @Test
    public void aFullEventAndOneWithoutRegistrationGreyTheirButton() {
        String[] captions = {Language.referral_ClassFull, Language.referral_NoRegistrationIsNeededForThisEvent};
        // Row 1 maps to captions[0] and row 2 to captions[1]; both buttons must be faded to alpha
        // .45 and not clickable.
        for (int row = 1; row <= 2; row++) {
            Button button = (Button) allEventsDetail(row).findViewById(R.id.course_register_button);
            assertEquals(captions[row - 1], button.getText().toString());
            assertEquals(.45f, button.getAlpha(), 0.001);
            assertFalse(button.isClickable());
        }
        // Still only the one seeded registration, so opening these two details added nothing.
        assertEquals(1, server.local("196").getAsJsonArray("registrations").size());
    }

    @Test
    public void registeredEventsShowTheirEndAndCancellingRemovesThem() {
        Intent intent = tap("196", "2002", "steward2", R.id.registered_course_button);
        // The intent is built into an ActivityController instead of being followed, so the same
        // list screen can later be paused and resumed to make it load again.
        ActivityController<RegisteredCoursesActivity> controller = Robolectric.buildActivity(RegisteredCoursesActivity.class, intent).setup();
        ListView list = loadedList(controller.get().getWindow().getDecorView(), R.id.registered_course_list_view);
        CourseDetailActivity detail = open(controller.get(), list, 0);
        String shown = texts(detail.findViewById(R.id.course_detail_title).getRootView());
        // This member is already registered for the event, and the detail also shows the end time.
        assertTrue(shown, shown.contains("First aid and CPR\n") && shown.contains("01/21/2027 4:00 PM\n"));
        Button button = (Button) detail.findViewById(R.id.course_register_button);
        // For an event the member holds, the register button turns into a cancel button.
        assertEquals(Language.referral_CancelRegistration, button.getText().toString());

        button.performClick();
        waitFor(detail::isFinishing);
        assertEquals(Language.referral_UpdateWasSuccessfullyApplied, ShadowToast.getTextOfLatestToast());
        // The count falls from one to zero, so cancelling removed the seeded registration.
        assertEquals(0, server.local("196").getAsJsonArray("registrations").size());
        // Unlike registering, cancelling starts no calendar intent.
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Pausing and resuming reloads the registered list; with nothing left it toasts the
        // no-record message and hides the list.
        controller.pause().resume();
        waitFor(() -> Language.referral_ThereIsNoRecordToShow.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(list.isShown());
    }

    @Test
    public void registeredEventsWithAStalePasswordSignTheMemberOut() {
        // The stored sign-in carries the real password, but the tap sends "changed". The server's
        // rejection must clear the whole preference file and start MainActivity.
        signIn("196", "1001", "alice196", "0", "0", "0");
        RegisteredCoursesActivity registered = follow(tap("196", "1001", "changed", R.id.registered_course_button));
        waitFor(() -> Language.referral_invalidVredentials.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(context.getSharedPreferences(context.getString(R.string.PREF_FILE), Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(registered).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the centre of a day cell of the month on show, drawn as a user sees it (Monday first; row 0 names the days). */
    private void tapDay(CompactCalendarView calendar, int firstWeekday, int day) {
        // Draws the view once onto an off-screen bitmap, so the touch coordinates are worked out
        // against the layout as drawn.
        calendar.draw(new Canvas(Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888)));
        // position counts cells from the first column of the first week. firstWeekday is day 1's
        // column, with Monday as 0, so day 21 with firstWeekday 4 gives 24.
        int position = firstWeekday + day - 1;
        // The column is position % 7 and the week is position / 7; .5 aims at the centre, and one
        // more row skips the weekday-name row. For 24 that gives x = 3.5 column widths and y = 4.5
        // day heights. The integer division width / 7 drops any remainder of the width.
        float x = (position % 7 + .5f) * (calendar.getWidth() / 7), y = (position / 7 + 1.5f) * calendar.getHeightPerDay();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart are read as a tap on that cell.
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs the click listener's work before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCalendarMarksEventDaysAndNamesTheMonthScrolledTo() throws Exception {
        CalendarActivity activity = follow(tap("196", "1001", "alice196", R.id.calendar_button));
        CompactCalendarView calendar = (CompactCalendarView) activity.findViewById(R.id.compactcalendar_view);
        // Any instant inside the month selects that month's events; the wait ends once both of the
        // server's events for it are loaded.
        long january = new SimpleDateFormat("yyyy-MM-dd").parse("2027-01-14").getTime();
        waitFor(() -> calendar.getEventsForMonth(january).size() == 2);

        // months is the signed distance from the current month to the target month. Each scroll
        // moves one month, right when the target is later and left when it is earlier, so the test
        // lands on the same month whenever it runs.
        long months = YearMonth.now().until(YearMonth.of(2027, 1), ChronoUnit.MONTHS);
        for (long i = 0; i < Math.abs(months); i++) {
            if (months > 0) calendar.scrollRight(); else calendar.scrollLeft();
        }
        // One more scroll right; the action bar title must follow to the month shown.
        calendar.scrollRight();
        assertEquals("February - 2027", activity.getSupportActionBar().getTitle().toString());
        // firstWeekday 0 means day 1 sits in the first column of this month.
        tapDay(calendar, 0, 4);
        assertEquals("2027-02-04 19:00:00\tGeneral meeting\n", activity.txt.getText().toString());
        tapDay(calendar, 0, 5);
        // A day with no events leaves the text empty rather than keeping the previous day's text.
        assertEquals("", activity.txt.getText().toString());
        calendar.scrollLeft();
        assertEquals("January - 2027", activity.getSupportActionBar().getTitle().toString());
        // In this month day 1 falls in column 4, so day 21 is at position 24.
        tapDay(calendar, 4, 21);
        assertEquals("2027-01-21 08:00:00\tFirst aid and CPR\n", activity.txt.getText().toString());
    }

    @Test
    public void local196AsksAboutItsJurisdictionAndKeepsTheAnswer() {
        // Opening courses for local 196 asks the jurisdiction question straight away.
        home("196", "1001", "alice196", "courses");
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(question).getMessage().toString().contains("IBEW local 196's jurisdiction"));
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button stores "Yes" in generalVariables and closes the dialog.
        assertEquals("Yes", generalVariables.course_picking_confirmation);
        assertFalse(question.isShowing());

        // Clears the shadow's latest dialog, so the next check can prove that no question appears
        // for local 1260.
        ShadowAlertDialog.reset();
        AllCoursesActivity all = follow(tap("1260", "5001", "kai1260", R.id.all_course_button));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        waitFor(() -> Language.referral_ThereIsNoRecordToShow.equals(ShadowToast.getTextOfLatestToast()));
        // Local 1260 has no events, so the list is hidden after the no-record toast.
        assertFalse(all.findViewById(R.id.all_course_list_view).isShown());
    }
}
