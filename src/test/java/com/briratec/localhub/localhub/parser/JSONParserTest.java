/*
 * Checks JSONParser's static functions against small JSON documents: shifting a date back a month,
 * reformatting dates, filling menuItemStatus's static menu lists, reading app update values,
 * single-value answers and registered courses. Each document is written with single quotes that j
 * turns into double quotes, and reset clears the static menu lists after every test.
 */
package com.briratec.localhub.localhub.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.briratec.localhub.localhub.menuItemStatus;
import com.briratec.localhub.localhub.model.Course;

import java.text.SimpleDateFormat;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the tests under Robolectric's Android environment on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class JSONParserTest {

    /** The documents below are written with ' for readability; the parser gets real JSON. */
    private static String j(String s) {
        return s.replace('\'', '"');
    }

    @After
    public void reset() {
        // The menu parser writes these static lists, so clearing them keeps one test's menu from
        // showing up in another.
        menuItemStatus.mi = menuItemStatus.mi_id = menuItemStatus.mi_icon = null;
    }

    @Test
    public void getOneMonthBeforeGoes30DaysBackTo1130() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy HH:mm");
        // For 03/31/2017 the result is 30 days earlier, 03/01/2017, with the time set to 11:30.
        assertEquals("03/01/2017 11:30", f.format(JSONParser.getOneMonthBefore("03/31/2017").getTime()));
        assertEquals("04/06/2040 13:18", f.format(JSONParser.getOneMonthBefore("").getTime()));
    }

    @Test
    public void parsersNoScreenCalls() {
        assertNotNull(JSONParser.localInformationMenuParseProcess(j("{'app_menu_data':["
                + "{'id':'3','name':'News','icon':'n'},{'id':'1','name':'Dues','icon':'d'}]}")));
        // The three lists follow the order of the app_menu_data array, not the ids: "3" comes
        // before "1".
        assertEquals(Arrays.asList("News", "Dues"), menuItemStatus.mi);
        assertEquals(Arrays.asList("3", "1"), menuItemStatus.mi_id);
        assertEquals(Arrays.asList("n", "d"), menuItemStatus.mi_icon);

        // The six values come back in order, even for entries "3" to "6", which carry no name.
        assertArrayEquals(new String[] {"1.2.1", "a", "b", "c", "d", "e"}, JSONParser.AppUpdateDataParseProcess(
                j("{'1':{'name':'version','value':'1.2.1'},'2':{'name':'update','value':'a'},"
                        + "'3':{'value':'b'},'4':{'value':'c'},'5':{'value':'d'},'6':{'value':'e'}}")));

        assertEquals("text", JSONParser.passwordForgetParseProcess(j("{'member_data':{}}")));
        assertEquals("u", JSONParser.getUserProfilePictureProcess(j("{'url':'u'}")));
        // The numeric 1 under agreed comes back as the string "1".
        assertEquals("1", JSONParser.getAgreementStatusParseProcess(j("{'agreed':1}")));
    }

    @Test
    public void anEmptyDateIsNoDateAndAnUnreadableOneNull() {
        // An empty date gives the text "No Date", while a date that can't be read gives null.
        assertEquals("No Date", JSONParser.parseDateToMMddyyyy(""));
        assertNull(JSONParser.parseDateToMMddyyyy("soon"));
        assertEquals("No Date", JSONParser.parseDateToMMddyyyyhmma(""));
        assertNull(JSONParser.parseDateToMMddyyyyhmma("soon"));
    }

    @Test
    public void aRegisteredEventEndsAtItsOwnEnd() {
        Course r = JSONParser.RegisteredCourseListParseProcess(j("{'registration_data':[{'id':'9','event_id':'1',"
                + "'start':'2017-03-05 14:07:00','end':'2017-03-05 16:00:00','timezone':'z','title':'t',"
                + "'description':'d','location':'l'}]}")).get(0);
        // The start "2017-03-05 14:07:00" is reformatted to month/day/year with a 12-hour clock.
        assertEquals("03/05/2017 2:07 PM", r.start);
        assertEquals("03/05/2017 4:00 PM", r.end);
    }
}
