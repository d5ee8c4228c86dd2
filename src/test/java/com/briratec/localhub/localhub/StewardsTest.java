/*
 * Exercises the Stewards section of home for local 196: the list, a steward's contact screen,
 * writing to a steward, a member's own messages, and a steward's inbox and replies. Tests seed or
 * change the server's JSON through store() and unanswered(), open home at the stewards section,
 * and move between activities with next(), follow() and tap(), which wait for the next started
 * intent and then start it. Rows are rendered straight from adapters with row(), and texts()
 * flattens them for comparison. Message records refer to members by id: 1 is Alice, 2 is Bob, 3 is
 * Sam and 4 is Tina, as the assertions show.
 */
package com.briratec.localhub.localhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ThreadPoolExecutor;

/** The Stewards section: the list, a steward's contacts, messaging a steward, My messages, the inbox and responses. */
public class StewardsTest extends AppTest {

    /**
     * Returns the server's live array, so changes made here are what the app reads and writes.
     */
    private JsonArray store(String list) {
        return server.local("196").getAsJsonArray(list);
    }

    /** Stores an unanswered message from one member to a steward (member ids). */
    private void unanswered(String sender, String steward, String content) {
        // Parsing a printed copy of the first stored message gives a separate object with all its
        // fields, so changing it leaves the original unchanged.
        JsonObject m = new JsonParser().parse(store("steward_messages").get(0).toString()).getAsJsonObject();
        m.addProperty("id", "2");
        m.addProperty("sender_id", sender);
        m.addProperty("steward_id", steward);
        m.addProperty("content", content);
        m.addProperty("response", "");
        m.addProperty("processed", "0");
        store("steward_messages").add(m);
    }

    private static Intent next(Activity activity) {
        // peek does not consume the intent, so the wait leaves it in place for the following get.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static View row(ListView list, int i) {
        // Building the view from the adapter with no recycled view works even for rows not laid
        // out on screen.
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * The result is cast to whatever activity type the caller assigns it to, so a wrong type fails
     * only at that assignment.
     */
    private static <T extends Activity> T tap(Activity from, ListView list, int i) {
        tapRow(list, i);
        return follow(next(from));
    }

    private ListView stewards() {
        return loadedList(home("196", "1001", "alice196", "stewards").getSupportFragmentManager()
                .findFragmentById(R.id.content_frame).getView(), R.id.stewards_list_view);
    }

    private StewardDisplayActivity steward(int i) {
        ListView list = stewards();
        // The list's context is the home activity, which is the one that records the started
        // intent.
        return tap((Activity) list.getContext(), list, i);
    }

    @Test
    public void stewardsAreListedWithPhotoNameRegionAndTheMessagingMark() {
        // The member at index 3 is Tina Moss, shown in the second row, so blanking her photo makes
        // that row use the placeholder.
        store("members").get(3).getAsJsonObject().addProperty("profile_photo_url", "");
        ListView list = stewards();
        waitFor(() -> list.getChildCount() == 2);
        // Only Sam's row carries the "Messaging supported" line.
        assertEquals("Sam Reyes\nDowntown\nMessaging supported\n", texts(list.getChildAt(0)));
        assertEquals("Tina Moss\nNorth side\n", texts(list.getChildAt(1)));
        ImageView placeholder = (ImageView) list.getChildAt(1).findViewById(R.id.steward_image);
        assertEquals(R.drawable.dummy, shadowOf(placeholder.getDrawable()).getCreatedFromResId());
        // Ion fetches a photo when it is first drawn; the served photo is 48 pixels wide.
        ImageView photo = (ImageView) list.getChildAt(0).findViewById(R.id.steward_image);
        // Drawing onto any canvas triggers the fetch; the loop keeps drawing until the fetched
        // image, not the placeholder, is in place.
        Canvas canvas = new Canvas(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            photo.draw(canvas);
            return photo.getDrawable().getIntrinsicWidth() == 48;
        });
    }

    @Test
    public void aStewardsContactButtonsStartTheirIntents() {
        StewardDisplayActivity sam = steward(0);
        assertEquals("Sam Reyes", ((TextView) sam.findViewById(R.id.stewardNameLabel)).getText().toString());
        sam.findViewById(R.id.buttonHomeCall).performClick();
        assertEquals("tel:555-0103", next(sam).getDataString());
        sam.findViewById(R.id.buttonMobileCall).performClick();
        assertEquals("tel:555-0113", next(sam).getDataString());
        sam.findViewById(R.id.buttonTextMessage).performClick();
        Intent text = next(sam);
        assertEquals(Intent.ACTION_SENDTO, text.getAction());
        assertEquals("smsto:555-0113", text.getDataString());
        sam.findViewById(R.id.buttonEmail).performClick();
        // The email button starts a chooser, and the actual email intent sits in its EXTRA_INTENT,
        // with the address as the mailto part.
        Intent email = next(sam).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("sam@mail.example", email.getData().getSchemeSpecificPart());
    }

    @Test
    public void missingNumbersAndAddressesSayNoInformationAndTheirButtonsAreDisabled() {
        // With mobile blanked as well, none of Tina's contact fields has a value here, so all four
        // lines read no information.
        store("members").get(3).getAsJsonObject().addProperty("mobile_phone", "");
        StewardDisplayActivity tina = steward(1);
        assertEquals("Tina Moss\n" + Language.referral_NoInformationHome + "\n" + Language.referral_NoInformationMobile + "\n"
                + Language.referral_NoInformationMessage + "\n" + Language.referral_NoInformationEmail + "\n",
                texts(tina.findViewById(android.R.id.content)));
        for (int id : new int[]{R.id.buttonHomeCall, R.id.buttonMobileCall, R.id.buttonTextMessage, R.id.buttonEmail})
            assertFalse(tina.findViewById(id).isEnabled());
    }

    @Test
    public void aMemberSendsAStewardAMessageThatTheServerKeepsForThatSteward() {
        StewardDisplayActivity sam = steward(0);
        sam.findViewById(R.id.buttonSendMessageToSteward).performClick();
        MessageToStewardDetailActivity write = follow(next(sam));
        // Item 1 sends; with an empty message it shows a toast and the store keeps its single
        // seeded message.
        shadowOf(write).clickMenuItem(1);
        assertEquals(Language.referral_InCompleteMessage, ShadowToast.getTextOfLatestToast());
        assertEquals(1, store("steward_messages").size());

        ((EditText) write.findViewById(R.id.message_to_steward_editText)).setText("Can we meet on Friday?");
        shadowOf(write).clickMenuItem(1);
        waitFor(write::isFinishing);
        assertEquals(Language.referral_MessageHasBeenSent, ShadowToast.getTextOfLatestToast());
        JsonObject sent = store("steward_messages").get(1).getAsJsonObject();
        assertEquals("Can we meet on Friday?", sent.get("content").getAsString());
        // Both ids are member ids, not card numbers: Alice (card 1001) is 1 and Sam is 3.
        assertEquals("3", sent.get("steward_id").getAsString());
        assertEquals("1", sent.get("sender_id").getAsString());
    }

    @Test
    public void myMessagesListsWhatTheMemberSentAndAnUnansweredOneWaitsForItsResponse() {
        unanswered("1", "4", "Who covers the night shift?");
        IBEWActivity home = home("196", "1001", "alice196", "stewards");
        assertEquals("My Messages", shadowOf(home).getOptionsMenu().findItem(1).getTitle().toString());
        // A member who is not a steward gets no item 0, which is the inbox entry.
        assertNull(shadowOf(home).getOptionsMenu().findItem(0));
        shadowOf(home).clickMenuItem(1);
        MemberMessagesFromStewardActivity mine = follow(next(home));
        ListView list = loadedList(mine.getWindow().getDecorView(), R.id.stewards_my_message_list_view);
        // The seeded answered message shows its response, while the one added above shows only its
        // message line.
        assertEquals("Sam Reyes\nMessage : Is overtime on Sunday double time?\nResponse : Yes, double time on Sundays.\n", texts(row(list, 0)));
        assertEquals("Tina Moss\nMessage : Who covers the night shift?\n", texts(row(list, 1)));

        StewardMessageDetailActivity detail = tap(mine, list, 1);
        assertEquals("Who covers the night shift?\nWaiting for response.\n", texts(detail.findViewById(android.R.id.content)));
        // An unanswered message seen by its sender offers no menu items at all.
        assertEquals(0, shadowOf(detail).getOptionsMenu().size());
    }

    @Test
    public void aStewardAnswersFromTheInboxAndTheMemberSeesTheResponse() {
        unanswered("2", "3", "Is Monday a holiday?");
        // The steward signs in with the first role flag set, which is what brings item 0 into the
        // menu.
        signIn("196", "2001", "steward196", "1", "0", "0");
        IBEWActivity home = home("196", "2001", "steward196", "stewards");
        assertEquals("Messages", shadowOf(home).getOptionsMenu().findItem(0).getTitle().toString());
        shadowOf(home).clickMenuItem(0);
        StewardMyMessagesActivity inbox = follow(next(home));
        ListView list = loadedList(inbox.getWindow().getDecorView(), R.id.stewards_my_message_list_view);
        assertEquals("Alice Walker\nMessage : Is overtime on Sunday double time?\nResponse : Yes, double time on Sundays.\n", texts(row(list, 0)));
        StewardMessageDetailActivity answered = tap(inbox, list, 0);
        // Item 1 opens the reply screen and is disabled once a message has a response.
        assertFalse(shadowOf(answered).getOptionsMenu().findItem(1).isEnabled());

        StewardMessageDetailActivity detail = tap(inbox, list, 1);
        assertTrue(shadowOf(detail).getOptionsMenu().findItem(1).isEnabled());
        shadowOf(detail).clickMenuItem(1);
        RespondToStewardMessagesActivity reply = follow(next(detail));
        shadowOf(reply).clickMenuItem(1);
        assertEquals(Language.referral_InCompleteMessage, ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.response_steward_message_editText)).setText("Yes, it is.");
        shadowOf(reply).clickMenuItem(1);
        waitFor(reply::isFinishing);
        assertEquals(Language.referral_MessageHasBeenSent, ShadowToast.getTextOfLatestToast());
        // Sending the reply marks Bob's message, the second stored one, as processed.
        assertEquals("1", store("steward_messages").get(1).getAsJsonObject().get("processed").getAsString());

        signIn("196", "1002", "bob196", "0", "0", "0");
        IBEWActivity bob = home("196", "1002", "bob196", "stewards");
        shadowOf(bob).clickMenuItem(1);
        MemberMessagesFromStewardActivity mine = follow(next(bob));
        list = loadedList(mine.getWindow().getDecorView(), R.id.stewards_my_message_list_view);
        assertEquals("Sam Reyes\nMessage : Is Monday a holiday?\nResponse : Yes, it is.\n", texts(row(list, 0)));
    }

    @Test
    public void emptyListsHaveNoRecordToShow() {
        home("1260", "5001", "kai1260", "stewards");
        // Local 1260 has no stewards, so the list reports that there is nothing to show.
        waitFor(() -> Language.referral_ThereIsNoRecordToShow.equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so the second wait cannot be satisfied by the first toast.
        ShadowToast.reset();
        IBEWActivity bob = home("196", "1002", "bob196", "stewards");
        shadowOf(bob).clickMenuItem(1);
        follow(next(bob));
        waitFor(() -> Language.referral_ThereIsNoRecordToShow.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void leavingBeforeTheListIsShownIsNoCrash() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Baseline count of finished AsyncTask jobs, used below to see when the list request's
        // background part has run.
        long done = pool.getCompletedTaskCount();
        IBEWActivity home;
        synchronized (server) { // the list is answered only once the section is open
            home = home("196", "1001", "alice196", "stewards");
        }
        // Waits up to about ten seconds, in 10 ms steps, for that background part to finish. Its
        // result is then posted to the main looper, which is idled only after the section has been
        // switched.
        for (int i = 0; i < 1000 && pool.getCompletedTaskCount() == done; i++) Thread.sleep(10);
        home.openSection("news");
        home.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        // The stale list result must reach a fragment that is already gone without crashing, and
        // News stays shown.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof NewsFragment);
    }

    @Test
    public void aRejectedPasswordSignsTheMemberOut() {
        signIn("196", "1001", "old", "0", "0", "0");
        IBEWActivity home = home("196", "1001", "old", "stewards");
        waitFor(() -> Language.referral_invalidVredentials.equals(ShadowToast.getTextOfLatestToast()));
        // A rejected saved password wipes all stored preferences before MainActivity is started
        // again.
        assertTrue(context.getSharedPreferences(context.getString(R.string.PREF_FILE), Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals(MainActivity.class.getName(), next(home).getComponent().getClassName());
    }
}
