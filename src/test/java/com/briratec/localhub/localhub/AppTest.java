package com.briratec.localhub.localhub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briratec.localhub.stub.UnionServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * Runs each test against a fresh union server stand-in, which the app reaches through the
 * localhub.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected UnionServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = UnionServer.start();
        System.setProperty("localhub.server", server.origin());
        Language.localNumber = "";
        Language.setLanguage("eng");
        generalVariables.is_steward = generalVariables.is_organizer = generalVariables.is_cba_viewer = "0";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: the app's tasks answer from other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no task runs on the app's thread pool, then runs what they left on the main looper. */
    protected static void finishTasks() {
        waitFor(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores a member's sign-in as authentication leaves it, with the role flags it fetched. */
    protected void signIn(String local, String card, String password, String steward, String organizer, String cbaViewer) {
        context.getSharedPreferences(context.getString(R.string.PREF_FILE), Context.MODE_PRIVATE).edit()
                .putString(context.getString(R.string.AUTHORIZED_BEFORE), "YES")
                .putString(context.getString(R.string.LOCAL_NUMBER), local)
                .putString(context.getString(R.string.USER_CARD_NUMBER), card)
                .putString(context.getString(R.string.USER_PASSWORD), password)
                .putString("IS_USER_STEWARD", steward)
                .putString("IS_USER_ORGANIZER", organizer)
                .putString("IS_USER_CBA_VIEWER", cbaViewer)
                .putString(context.getString(R.string.USER_ROLE), organizer.equals("1") ? "Organizer" : "")
                .commit();
    }

    /** Picks the local on MainActivity and opens the sign-in screen it starts. */
    protected static authentication pickLocal(MainActivity main) {
        main.findViewById(R.id.localNumberAuthenticateButton).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return follow(shadowOf(main).getNextStartedActivity());
    }

    /** Types the card number and password on the sign-in screen and confirms its Reminder. */
    protected static void signIn(authentication auth, String card, String password) {
        ((EditText) auth.findViewById(R.id.ibewCardNumebr)).setText(card);
        ((EditText) auth.findViewById(R.id.password)).setText(password);
        auth.findViewById(R.id.userAuthenticateButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The home screen as MainActivity opens it for a signed-in member, at the named section. */
    protected IBEWActivity home(String local, String card, String password, String url) {
        Intent intent = new Intent(context, IBEWActivity.class)
                .putExtra("LocalNumber", local)
                .putExtra("CardNumber", card)
                .putExtra("Password", password)
                .putExtra("url", url);
        IBEWActivity home = Robolectric.buildActivity(IBEWActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Starts the activity an intent that the app started names, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The list under the view once the app has given it its rows. */
    protected static ListView loadedList(View root, int id) {
        ListView list = (ListView) root.findViewById(id);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Taps a row of the list as a user would; answers the row's view. */
    protected static View tapRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        return row;
    }

    /** Every text shown under the view, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }
}
