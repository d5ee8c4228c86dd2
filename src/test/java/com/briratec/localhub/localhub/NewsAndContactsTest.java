/*
 * Exercises the news, agreements, contractors, bylaws, contacts and useful links sections under
 * Robolectric against AppTest's server. Each test signs a member in and opens a section on the
 * home screen. It then checks list rows, row images, loaded web URLs or the intents started.
 * Document pages are expected behind the VIEWER prefix, while news and link pages load straight
 * from the server's origin. pref reads the app's preference file, so tests can wait for values
 * that sign-in writes or see that sign-out cleared them.
 */
package com.briratec.localhub.localhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

/** News, CBAs, bylaws, signatory contractors, contacts and all contacts, useful links. */
public class NewsAndContactsTest extends AppTest {

    /**
     * Prefix put in front of a document's address when it opens in the embedded document viewer;
     * tests compare the whole string, prefix included.
     */
    private static final String VIEWER = "https://docs.google.com/gview?embedded=true&url=";

    /** Picks local 196 and signs in on the screens a member uses, leaving what both store. */
    private void pickLocalAndSignIn(String card, String password) {
        // Goes through the real pick-local and sign-in screens, so the values that sign-in itself
        // stores are present. The wait covers both keys because they arrive from the server after
        // the screen returns.
        signIn(pickLocal(Robolectric.buildActivity(MainActivity.class).setup().get()), card, password);
        waitFor(() -> pref("IS_USER_CBA_VIEWER") != null && pref("TOKEN_ID") != null);
    }

    private String pref(String key) {
        // A null result means the key is absent, which tests use to see that sign-out removed a
        // value.
        return context.getSharedPreferences(context.getString(R.string.PREF_FILE), Context.MODE_PRIVATE).getString(key, null);
    }

    private static String loadedUrl(WebView webView) {
        // Waits until the web view has loaded any URL, then returns the last one loaded.
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return shadowOf(webView).getLastLoadedUrl();
    }

    private static int imageOf(View row, int id) {
        // Returns the resource id the row image's drawable was created from, so tests compare it
        // with R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void newsListsItemsWithBadgesAndOpensAnItemsPage() {
        signIn("196", "1001", "alice196", "0", "0", "0");
        IBEWActivity home = home("196", "1001", "alice196", "news");
        // The news list lives in the fragment currently in content_frame, not in the activity's
        // own layout.
        ListView list = loadedList(home.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView(), R.id.news_list_view);
        assertEquals(3, list.getAdapter().getCount());
        View row = tapRow(list, 0);
        assertEquals("Holiday office hours\n12/01/2026\n", texts(row));
        // Row 0 is pinned and shows the pinned image.
        assertEquals(R.drawable.pinned, imageOf(row, R.id.news_image));
        // The language changes after the list loaded, and row 1 is rebuilt afterwards. Its
        // importance badge must come out in Spanish, so the image is chosen when the row view is
        // made.
        Language.setLanguage("spanish");
        assertEquals(R.drawable.high_importance_spanish, imageOf(list.getAdapter().getView(1, null, list), R.id.news_image));

        // The tap on row 0 earlier started this intent, which carries the item's id.
        Intent item = shadowOf(home).getNextStartedActivity();
        assertEquals("1", item.getStringExtra("NewsID"));
        NewsWebViewerActivity viewer = follow(item);
        assertEquals(server.origin() + "/ibew196/pages/news-1.html", loadedUrl((WebView) viewer.findViewById(R.id.news_webView)));
    }

    @Test
    public void aCbaViewerSeesTheAgreementsAndOpensOneInTheDocumentViewer() {
        // The last sign-in flag is 1 for this member, as the agreements section needs.
        signIn("196", "4001", "viewer196", "0", "0", "1");
        IBEWActivity home = home("196", "4001", "viewer196", "cba");
        ListView list = loadedList(home.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView(), R.id.cbas_list_view);
        // Tapping row 1 opens that agreement's page through the viewer prefix.
        assertTrue(texts(tapRow(list, 1)).contains("Residential Agreement"));
        assertEquals(VIEWER + server.origin() + "/ibew196/pages/cba-residential.html",
                shadowOf(home).getNextStartedActivity().getData().toString());
    }

    @Test
    public void leavingNewsOrAgreementsAfterTheyAnswerButBeforeTheyShowIsSafe() throws Exception {
        signIn("196", "4001", "viewer196", "0", "0", "1");
        for (String section : new String[]{"news", "cba"}) {
            IBEWActivity home;
            // The home screen is opened while holding the server object's monitor.
            synchronized (server) {
                home = home("196", "4001", "viewer196", section);
            }
            Fragment left = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            // Polls up to 1000 times, 10 ms apart (about 10 s), until the fragment's adapter
            // exists, that is, until its answer has arrived.
            for (int i = 0; i < 1000 && (left instanceof NewsFragment ? ((NewsFragment) left).adapter : ((CBASFragment) left).adapter) == null; i++)
                Thread.sleep(10);
            // Switching to contacts before the loaded data is shown, then executing the
            // transaction now, detaches the fragment. finishTasks then runs what is left while it
            // is gone.
            home.openSection("contacts");
            home.getSupportFragmentManager().executePendingTransactions();
            finishTasks();
            // Reaching here without an exception, with AUTHORIZED_BEFORE still YES, shows the late
            // answer neither crashed the screen nor signed the member out.
            assertEquals("YES", pref(context.getString(R.string.AUTHORIZED_BEFORE)));
        }
    }

    @Test
    public void aMemberWhoIsNoLongerACbaViewerIsSignedOut() {
        // This member is stored with the flag set, so the agreements section is opened. The server
        // no longer counts the member as a viewer, so the section must sign them out: the toast
        // appears, AUTHORIZED_BEFORE is cleared and MainActivity starts.
        signIn("196", "1001", "alice196", "0", "0", "1");
        IBEWActivity home = home("196", "1001", "alice196", "cba");
        waitFor(() -> Language.referral_invalidVredentials.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(pref(context.getString(R.string.AUTHORIZED_BEFORE)));
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theContractorListAndBylawsStoredAtSignInOpenInTheDocumentViewer() {
        pickLocalAndSignIn("1001", "alice196");
        IBEWActivity home = home("196", "1001", "alice196", "contractors");
        Fragment contractors = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The contractors fragment's root view is the WebView itself, loading the address stored
        // at sign-in.
        assertEquals(VIEWER + server.origin() + "/ibew196/pages/contractors.html", loadedUrl((WebView) contractors.getView()));

        // Bylaws open in their own activity rather than in a fragment.
        home.openSection("bylaws");
        LinkWebViewerActivity bylaws = follow(shadowOf(home).getNextStartedActivity());
        assertEquals(VIEWER + server.origin() + "/ibew196/pages/bylaws.html", loadedUrl((WebView) bylaws.findViewById(R.id.link_webView)));
    }

    @Test
    public void contactsShowTheLocalAndAllContactsDialOrEmail() {
        pickLocalAndSignIn("1001", "alice196");
        IBEWActivity home = home("196", "1001", "alice196", "contacts");
        View contacts = home.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        String shown = texts(contacts);
        // The tab and newline inside the expected strings match how a label and its value are
        // joined on screen.
        for (String text : new String[]{"IBEW LOCAL UNION 196", "100 Main St, Springfield", "Fax : \t\n555-0197",
                "Dispatch : \t\ndispatch@local196.example", "8:00 AM - 4:30 PM"})
            assertTrue(text, shown.contains(text));
        contacts.findViewById(R.id.contact_email_feedback).performClick();
        // The email opens through a chooser. The started intent's EXTRA_INTENT holds the mail
        // intent, whose scheme-specific part is the address.
        Intent feedback = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("ibew196_feedback@mail.example", feedback.getData().getSchemeSpecificPart());

        // Menu item 1 opens the list of all contacts.
        shadowOf(home).clickMenuItem(1);
        ContactAllActivity all = follow(shadowOf(home).getNextStartedActivity());
        ListView list = loadedList(all.getWindow().getDecorView(), R.id.all_contact_list_view);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Business Manager\n555-0190\n", texts(tapRow(list, 0)));
        // A row holding a phone number dials it with a tel: intent, while the next row, holding an
        // address, opens email.
        assertEquals("tel:555-0190", shadowOf(all).getNextStartedActivity().getData().toString());
        tapRow(list, 1);
        Intent email = shadowOf(all).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("dispatch@local196.example", email.getData().getSchemeSpecificPart());
    }

    @Test
    public void allContactsOutlivesAFailedLoad() {
        // JsonObject.add replaces the local's contacts with an empty array.
        server.local("196").add("contacts", new JsonArray());
        ContactAllActivity all = follow(new Intent(context, ContactAllActivity.class).putExtra("LocalNumber", "196"));
        AtomicBoolean loaded = new AtomicBoolean();
        // The serial executor runs tasks in order. Once this marker runs, the load queued before
        // it has finished, and idling the main looper then delivers its result.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> loaded.set(true));
        waitFor(loaded::get);
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing loaded, the activity stays alive and never sets an adapter.
        assertNull(((ListView) all.findViewById(R.id.all_contact_list_view)).getAdapter());
    }

    @Test
    public void usefulLinksListAndOpenTheirPage() {
        signIn("196", "1001", "alice196", "0", "0", "0");
        IBEWActivity home = home("196", "1001", "alice196", "news");
        home.openSection("links");
        UsefulLinksActivity links = follow(shadowOf(home).getNextStartedActivity());
        ListView list = loadedList(links.getWindow().getDecorView(), R.id.links_list_view);
        assertEquals("Safety\n", texts(tapRow(list, 1)));
        Intent page = shadowOf(links).getNextStartedActivity();
        // IsPDF is NO, so the page loads straight from the server without the viewer prefix.
        assertEquals("NO", page.getStringExtra("IsPDF"));
        LinkWebViewerActivity viewer = follow(page);
        assertEquals(server.origin() + "/ibew196/pages/safety.html", loadedUrl((WebView) viewer.findViewById(R.id.link_webView)));
    }

    @Test
    public void aLocalWithNoNewsOrLinksSaysSo() {
        // Local 1260 has neither news nor links: news shows the no-record toast and links its own
        // download-error toast.
        signIn("1260", "5001", "kai1260", "0", "0", "0");
        IBEWActivity home = home("1260", "5001", "kai1260", "news");
        waitFor(() -> Language.referral_ThereIsNoRecordToShow.equals(ShadowToast.getTextOfLatestToast()));
        home.openSection("links");
        follow(shadowOf(home).getNextStartedActivity());
        waitFor(() -> "Error is occured While Downloading Links".equals(ShadowToast.getTextOfLatestToast()));
    }
}
