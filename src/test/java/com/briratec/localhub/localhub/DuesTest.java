/*
 * Exercises the Dues section of local 196 against the test server's payments and charges lists. It
 * covers the history list, the payment screen's period spinner and details, card payment through
 * the CardProcessor class, and the dues reminder. A payment goes from home to MakePaymentActivity
 * to CreditCardActivity, and the server's data is then read back to see what was recorded.
 * CardProcessor.approve is a static switch that makes a card succeed or be declined, so it is
 * reset after each test.
 */
package com.briratec.localhub.localhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.briratec.localhub.localhub.parser.JSONParser;
import com.briratec.localhub.stub.CardProcessor;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Dues: payment history, choosing what to pay, paying by card, and the dues reminder. */
public class DuesTest extends AppTest {

    @After
    public void decline() {
        // The flag is static and outlives the test, so an approving test would otherwise leave
        // later ones approving too.
        CardProcessor.approve = false;
    }

    private JsonArray store(String list) {
        return server.local("196").getAsJsonArray(list);
    }

    /**
     * Every added payment belongs to member 1 for 10.00 with auth code A1; the through date may be
     * empty.
     */
    private static void addPayment(JsonArray payments, String code, String date, String through) {
        JsonObject p = new JsonObject();
        p.addProperty("member_id", "1");
        p.addProperty("payment_date", date);
        p.addProperty("amount", "10.00");
        p.addProperty("paid_through_date", through);
        p.addProperty("charge_code", code);
        p.addProperty("auth_code", "A1");
        payments.add(p);
    }

    private ListView duesList() {
        // Opens Dues from home and returns the list once loadedList has it; the list lives in the
        // window's decor view.
        return loadedList(home("196", "1001", "alice196", "payment").getWindow().getDecorView(), R.id.duesListView);
    }

    /** Make a payment from the Dues section, with the dues periods local pick stored. */
    private MakePaymentActivity makePayment(String card, String password) {
        // commit() writes the period choice synchronously, before home is opened. The spinner then
        // offers these periods, for example Pay for 3 Months at index 1.
        context.getSharedPreferences(context.getString(R.string.PREF_FILE), Context.MODE_PRIVATE).edit()
                .putString(context.getString(R.string.UNION_DUES_OPTION), "3,6,12").commit();
        IBEWActivity home = home("196", card, password, "payment");
        // Menu.NONE is item id 0, the Dues menu item that opens the payment screen.
        shadowOf(home).clickMenuItem(Menu.NONE);
        return follow(shadowOf(home).getNextStartedActivity());
    }

    private static String description(MakePaymentActivity pay) {
        return ((TextView) pay.findViewById(R.id.descriptionTextView)).getText().toString();
    }

    private static void details(MakePaymentActivity pay) {
        pay.findViewById(R.id.PaymentDetailsButton).performClick();
        // The details come from the server; the text gains a Total line once they arrive.
        waitFor(() -> description(pay).contains(Language.referral_Total));
    }

    /** Takes the Tip (it picks other payments), reads the details and opens the card screen. */
    private CreditCardActivity payOtherCharges() {
        // With the first charge set to 15.23, the card screen's total reads $40.23.
        store("charges").get(0).getAsJsonObject().addProperty("amount", "15.23");
        MakePaymentActivity pay = makePayment("1001", "alice196");
        waitFor(() -> "Tip".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        details(pay);
        pay.findViewById(R.id.MakePaymentButton).performClick();
        CreditCardActivity card = follow(shadowOf(pay).getNextStartedActivity());
        assertEquals(Language.referral_Total + " : $40.23", ((TextView) card.findViewById(R.id.total_textView)).getText().toString());
        return card;
    }

    private static void submit(CreditCardActivity card, String number, String expiry) {
        ((EditText) card.findViewById(R.id.credit_card_number_editText)).setText(number);
        ((EditText) card.findViewById(R.id.expiry_editText)).setText(expiry);
        ((EditText) card.findViewById(R.id.security_code_editText)).setText("123");
        ((EditText) card.findViewById(R.id.card_holder_name_editText)).setText("Alice Member");
        // The card screen's menu item with id 0 submits the card.
        shadowOf(card).clickMenuItem(Menu.NONE);
    }

    @Test
    public void historyShowsEachPaymentWithItsTypeCaptionAndIcon() {
        Object[][] types = {{"D", Language.referral_UnionDues, R.drawable.dpay}, {"W", Language.referral_WorkingAssessments, R.drawable.wpay},
                {"I", Language.referral_InitiationFee, R.drawable.ipay}, {"DF", Language.referral_DifferenceInFee, R.drawable.dpay},
                {"DD", "Difference In Dues", R.drawable.dpay}, {"O", "Other Payment(s)", R.drawable.dpay},
                {"L", Language.referral_LateFee, R.drawable.upay}, {"R", Language.referral_ReinstatementFee, R.drawable.upay}};
        // Starts at 2 because the server already holds the D and W payments shown as rows 0 and 1;
        // the six added payments follow in table order.
        for (int i = 2; i < types.length; i++) addPayment(store("payments"), (String) types[i][0], "2026-01-05", "");
        ListView list = duesList();

        assertEquals(types.length, list.getAdapter().getCount());
        // Row 0 is the seeded dues payment, with its dates shown as MM/dd/yyyy.
        assertEquals(Language.referral_UnionDues + "\n06/03/2026\n" + Language.referral_PaymentThroughDate + " : 12/31/2026\n$255.00\n",
                texts(list.getAdapter().getView(0, null, list)));
        for (int i = 0; i < types.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(types[i][1], ((TextView) row.findViewById(R.id.payment_charge_code)).getText().toString());
            // Codes without an icon of their own (DF, DD, O) use the dues icon, and the late and
            // reinstatement fees share upay.
            assertEquals(types[i][2], shadowOf(((ImageView) row.findViewById(R.id.payment_icon)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void choosingAPeriodShowsTheDuesTheServerComputes() {
        MakePaymentActivity pay = makePayment("1001", "alice196");
        waitFor(() -> "Tip".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        Spinner options = (Spinner) pay.findViewById(R.id.option_spinner);
        // A member with other charges gets five choices: index 4 pays those charges, and index 1
        // is the first stored period.
        assertEquals(5, options.getAdapter().getCount());
        assertEquals(Language.referral_PayFor + " 3 " + Language.referral_Months, options.getAdapter().getItem(1));
        assertEquals("Pay for other payment(s)", options.getAdapter().getItem(4));
        // Dismisses the Tip with its positive button before a period is chosen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        options.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The first click starts a fetch; details() clicks again and waits for the Total line.
        pay.findViewById(R.id.PaymentDetailsButton).performClick();
        details(pay);
        // Waits until no dialog is showing, so the description read is the final one.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // The server's figure for 3 months is $127.50, which the Total line prints as 127.5.
        assertTrue(description(pay).contains(Language.referral_UnionDues + "\t\t\t$127.50\n" + Language.referral_Total + "\t\t\t127.5\n"));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.MakePaymentButton).getVisibility());
        options.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing another period hides the pay button again.
        assertEquals(View.INVISIBLE, pay.findViewById(R.id.MakePaymentButton).getVisibility());
    }

    @Test
    public void aMemberWithNothingOnFileSeesNoRecordGetsNoReminderAndOnlyDuesPeriods() {
        MakePaymentActivity pay = makePayment("1002", "bob196");
        waitFor(() -> Language.referral_ThereIsNoRecordToShow.equals(ShadowToast.getTextOfLatestToast()));
        // With no payments on file, no reminder is scheduled.
        assertNull(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());

        Spinner options = (Spinner) pay.findViewById(R.id.option_spinner);
        waitFor(() -> options.getAdapter() != null);
        // One fewer choice than the five Alice gets.
        assertEquals(4, options.getAdapter().getCount());
    }

    @Test
    public void leavingDuesBeforeItsAnswerCrashesNothing() {
        // Holds the server object's lock while the fragment is removed, so any server work that
        // synchronizes on that object waits until the fragment is gone.
        synchronized (server) {
            FragmentManager fragments = home("196", "1002", "bob196", "payment").getSupportFragmentManager();
            fragments.beginTransaction().remove(fragments.findFragmentById(R.id.content_frame)).commitNow();
        }
        // Lets the waiting work run against a removed fragment; the test passes if nothing throws.
        finishTasks();
    }

    @Test
    public void theBillingStandInDeclinesSoNothingIsRecorded() {
        CreditCardActivity card = payOtherCharges();
        submit(card, "4111111111111111", "12/30");
        // A declined card shows the failure toast, finishes the card screen and records nothing:
        // payments and charges stay at two each.
        waitFor(() -> Language.referral_TheTransactionIsNotSuccessfulPleaseTryAgain.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(card.isFinishing());
        assertEquals(2, store("payments").size());
        assertEquals(2, store("charges").size());
    }

    @Test
    public void anApprovedCardIsRecordedListedAndRemembered() {
        CardProcessor.approve = true;
        CreditCardActivity card = payOtherCharges();
        ((EditText) card.findViewById(R.id.credit_card_number_editText)).setText("4111111111111111");
        // Ticking Remember me keeps the typed number in the field.
        card.findViewById(R.id.rememberMeCheckBox).performClick();
        assertEquals("4111111111111111", ((EditText) card.findViewById(R.id.credit_card_number_editText)).getText().toString());
        submit(card, "4111111111111111", "12/30");
        waitFor(() -> Language.referral_TheTransactionIsSuccessful.equals(ShadowToast.getTextOfLatestToast()));
        // Approval records one payment for each paid charge, two here, and empties the charges
        // list.
        assertEquals(4, store("payments").size());
        assertEquals("Alice Member", store("payments").get(3).getAsJsonObject().get("card_holder").getAsString());
        assertEquals(0, store("charges").size());

        ListView list = duesList();
        assertEquals(4, list.getAdapter().getCount());
        // Row 2, the first of the new payments, is a late fee.
        assertTrue(texts(list.getAdapter().getView(2, null, list)).startsWith(Language.referral_LateFee + "\n"));
        // A new card screen is prefilled with the remembered number and expiry, but not the
        // security code.
        CreditCardActivity next = follow(new Intent(context, CreditCardActivity.class));
        assertEquals("4111111111111111", ((EditText) next.findViewById(R.id.credit_card_number_editText)).getText().toString());
        assertEquals("12/30", ((EditText) next.findViewById(R.id.expiry_editText)).getText().toString());
        assertEquals("", ((EditText) next.findViewById(R.id.security_code_editText)).getText().toString());
    }

    @Test
    public void badCardDataShowsTheProcessorsMessageAndPaysNothing() {
        CreditCardActivity card = payOtherCharges();
        // An expiry without a slash is rejected, with the processor's message shown in a dialog.
        submit(card, "4111111111111111", "1230");
        waitFor(() -> "Invalid expiry date.".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // This number differs from the accepted one only in its last digit.
        submit(card, "4111111111111112", "12/30");
        waitFor(() -> "Invalid card number.".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals(2, store("payments").size());
    }

    @Test
    public void theDuesReminderGoes30DaysBeforeTheLatestPaidThroughDate() throws Exception {
        // The added payment is paid through 2026-06-30, before the seeded 12/31/2026, so the
        // reminder still follows the latest paid-through date.
        addPayment(store("payments"), "D", "2026-01-05", "2026-06-30");
        duesList();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(JSONParser.getOneMonthBefore("12/31/2026").getTimeInMillis(), alarm.triggerAtTime);

        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        // Runs the receiver by hand on the saved intent. It posts notification 15, which names the
        // last payment date, 06/03/2026 from row 0, not the added payment's date.
        new AlarmReceiver().onReceive(context, fired);
        Notification shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(15);
        assertEquals(Language.referral_ItsTimeToPayYourDuesLastPaymentWasOn + " 06/03/2026.", shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The notification's content intent carries url payment, the same section name used to
        // open Dues here.
        assertEquals("payment", shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("url"));
    }
}
