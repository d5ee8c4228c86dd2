/*
 * Shows the member's payment history and schedules a dues reminder from it. Each onResume posts
 * the member's credentials to the local's payments API on a pool thread. RequirePaymentsListTask
 * parses the reply into Payment rows held by a PaymentAdapter and sets an alarm from the latest
 * paid-through date. Its onPostExecute then swaps the progress bar for the list. PaymentAdapter
 * keeps its own copy of the rows and binds each one to a recycled row view through DataHandler.
 * The single menu item opens MakePaymentActivity with the same credentials.
 */
package com.briratec.localhub.localhub;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.briratec.localhub.localhub.model.Payment;
import com.briratec.localhub.localhub.parser.JSONParser;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DuesFragment extends Fragment {
    View rootView;
    String fragment_local_number;
    String fragment_user_card_number;
    String fragment_user_password;

    List<Payment> payments;
    ListView list;
    ArrayAdapter<Payment> adapter;
    Payment paymentDataProvider;

    ProgressBar pb;

    /**
     * Android recreates fragments through this no-argument constructor, so data arrives only
     * through getArguments.
     */
    public DuesFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.fragment_dues, container, false);

        // The host must set these arguments before the view is created; getArguments() is
        // dereferenced with no null check.
        fragment_local_number = getArguments().getString("LocalNumber");
        fragment_user_card_number = getArguments().getString("CardNumber");
        fragment_user_password = getArguments().getString("Password");

        // The toast appears once per view creation, not on each reload in onResume.
        Toast.makeText(getContext(), Language.referral_RetrievingPayments + "\n" + Language.referral_PleaseWait, Toast.LENGTH_SHORT).show();

        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning from MakePaymentActivity reloads the list and picks
        // up any new payment.
        requestPayments("https://api.service.example/ibew" + fragment_local_number + "/api.php/get/payments", fragment_user_card_number, fragment_user_password);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Menu.NONE (0) is the id given to the single item in onCreateOptionsMenu.
        if (id == Menu.NONE) {
            Intent MakePaymentIntent = new Intent(getContext(), MakePaymentActivity.class);

            MakePaymentIntent.putExtra("LocalNumber", fragment_local_number);
            MakePaymentIntent.putExtra("CardNumber", fragment_user_card_number);
            MakePaymentIntent.putExtra("Password", fragment_user_password);

            startActivity(MakePaymentIntent);
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The host calls this only because onCreateView calls setHasOptionsMenu(true).
        menu.add(Menu.NONE, Menu.NONE, Menu.NONE, Language.referral_MakeApayment).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        super.onCreateOptionsMenu(menu, inflater);
    }
    private void requestPayments(String uri, String UserIBEWCardNumber, String UserPassword){
        RequirePaymentsListTask task = new RequirePaymentsListTask();
        // "POST" becomes params[3], the last argument that doInBackground passes to getPostData.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri, UserIBEWCardNumber, UserPassword, "POST");
    }

    class RequirePaymentsListTask extends AsyncTask<String, String, ArrayAdapter<Payment>> {
        @Override
        protected void onPreExecute() {
            // Hides the previous list while loading so that stale rows are not shown under the
            // progress bar.
            list = (ListView) rootView.findViewById(R.id.duesListView);
            list.setVisibility(View.INVISIBLE);

            pb = (ProgressBar) rootView.findViewById(R.id.duesProgressBar);
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayAdapter<Payment> doInBackground(String... params) {

            ArrayAdapter<Payment> result = null;

            String data = HttpManager.getPostData(params[0], params[1], params[2], params[3]);

            // The replies "401" and "404" count as errors. getContext() is null once the fragment
            // is detached. Any of these cases returns null, the same as no response.
            if (data != null && !data.equals("401") && !data.equals("404") && getContext() != null) {
                // Kept per load, so a request still running from an earlier resume fills its own list.
                List<Payment> payments = JSONParser.paymentsListParseProcess(data);

                // The adapter is filled on this background thread but attached to the ListView
                // only in onPostExecute, on the main thread.
                ArrayAdapter<Payment> adapter = new PaymentAdapter(getContext(), R.layout.payment_row_layout);
                Calendar remindAt = null;
                String lastPaymentDate = "";

                for (Payment instance : payments) {
                    // Copies five fields into a fresh Payment instead of adding the parsed
                    // instance itself.
                    Payment paymentDataProvider = new Payment();

                    paymentDataProvider.amount = instance.amount;
                    paymentDataProvider.auth_code = instance.auth_code;
                    paymentDataProvider.charge_code = instance.charge_code;
                    paymentDataProvider.paid_through_date = instance.paid_through_date;
                    paymentDataProvider.payment_date = instance.payment_date;

                    adapter.add(paymentDataProvider);

                    // The dues reminder goes 30 days before the latest paid-through date ("No Date" has none).
                    try {
                        Calendar cal = JSONParser.getOneMonthBefore(instance.paid_through_date);
                        // Keeps the latest reminder time across all rows. If one row's reminder
                        // falls after another's, the later one wins, and that row's payment_date
                        // is carried to the alarm.
                        if (remindAt == null || cal.after(remindAt)) {
                            remindAt = cal;
                            lastPaymentDate = instance.payment_date;
                        }
                    } catch (ParseException | NullPointerException e) {
                    }
                }
                // No alarm is set when no row had a usable date.
                if (remindAt != null) {
                    Intent alarmIntent = new Intent(getContext(), AlarmReceiver.class);
                    alarmIntent.putExtra("type", "payment");
                    alarmIntent.putExtra("lastPaymentDate", lastPaymentDate);
                    // Request code 15, the dues notification's id, keeps this alarm apart from the certificates' ones.
                    AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                    // The same request code and target make FLAG_UPDATE_CURRENT reuse the pending
                    // intent, so each load replaces the earlier reminder instead of adding
                    // another.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, remindAt.getTimeInMillis(), PendingIntent.getBroadcast(getContext(), 15, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                }

                result = adapter;
            }
            return result;
        }

        @Override
        protected void onPostExecute(ArrayAdapter<Payment> result) {
            // The fragment may be gone by the time the reply arrives; views and context are then
            // left alone.
            if (!isAdded()) {
                return;
            }

            pb = (ProgressBar) rootView.findViewById(R.id.duesProgressBar);
            pb.setVisibility(View.INVISIBLE);

            // Null means an error reply, no response, or a detached fragment. An empty payment
            // list still yields an adapter, so it shows an empty list rather than the toast.
            if (!(result == null)) {
                list = (ListView) rootView.findViewById(R.id.duesListView);
                list.setVisibility(View.VISIBLE);

                list.setAdapter(result);
            }
            else {
                Toast.makeText(getContext(), Language.referral_ThereIsNoRecordToShow, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Raw ArrayAdapter that mirrors every add into its own list; getCount and getItem read only
     * that list, so rows appear only if they were added through add().
     */
    public class PaymentAdapter extends ArrayAdapter {

        List list = new ArrayList();

        public PaymentAdapter(Context context, int resource) {

            super(context, resource);
        }

        @Override
        public void add(Object object) {

            super.add(object);
            // The item is also stored in the superclass, but only this list drives counts and item
            // lookups.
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View row = convertView;
            DataHandler handler;

            // New rows are inflated once and their child views cached in a DataHandler tag;
            // recycled rows reuse the tag, so every field below must be set on each call.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.payment_row_layout, parent, false);

                handler = new DataHandler();

                handler.date = (TextView) row.findViewById(R.id.payment_date);
                handler.charge_code = (TextView) row.findViewById(R.id.payment_charge_code);
                handler.date_through = (TextView) row.findViewById(R.id.payment_through_date);
                handler.amount = (TextView) row.findViewById(R.id.payment_amount);
                handler.payment_icon =  (ImageView) row.findViewById(R.id.payment_icon);

                row.setTag(handler);
            }
            else {

                handler = (DataHandler) row.getTag();
            }

            Payment paymentDataProvider = (Payment) this.getItem(position);

            // The null check must come first; equals("") and isEmpty() then test the same case.
            if (!(paymentDataProvider.payment_date == null) && !paymentDataProvider.payment_date.equals("") && !paymentDataProvider.payment_date.isEmpty()) {
                handler.date.setText(paymentDataProvider.payment_date);
            }
            else {
                handler.date.setText(Language.referral_NoPaymentDate);
            }

            if (!(paymentDataProvider.amount == null) &&
                    !paymentDataProvider.amount.equals("") &&
                    !paymentDataProvider.amount.isEmpty()) {
                handler.amount.setText("$" + paymentDataProvider.amount);
            }
            else {
                // A missing amount is shown as zero rather than left blank.
                handler.amount.setText("$0.00");
            }

            if (!(paymentDataProvider.paid_through_date == null) && !paymentDataProvider.paid_through_date.equals("") && !paymentDataProvider.paid_through_date.isEmpty()) {
                handler.date_through.setText(Language.referral_PaymentThroughDate + " : " + paymentDataProvider.paid_through_date);
            }

            else {
                handler.date_through.setText(Language.referral_PaymentThroughDate + " : " + "-");
            }

            try {
                // Each code maps to an icon and a label; D, DF, DD and O share one icon, and L and
                // R share another.
                switch (paymentDataProvider.charge_code) {
                    case "D":
                        handler.payment_icon.setImageResource(R.drawable.dpay);
                        handler.charge_code.setText(Language.referral_UnionDues);
                        break;
                    case "W":
                        handler.payment_icon.setImageResource(R.drawable.wpay);
                        handler.charge_code.setText(Language.referral_WorkingAssessments);
                        break;
                    case "I":
                        handler.payment_icon.setImageResource(R.drawable.ipay);
                        handler.charge_code.setText(Language.referral_InitiationFee);
                        break;
                    case "DF":
                        handler.payment_icon.setImageResource(R.drawable.dpay);
                        handler.charge_code.setText(Language.referral_DifferenceInFee);
                        break;
                    case "DD":
                        handler.payment_icon.setImageResource(R.drawable.dpay);
                        handler.charge_code.setText("Difference In Dues");
                        break;
                    case "O":
                        handler.payment_icon.setImageResource(R.drawable.dpay);
                        handler.charge_code.setText("Other Payment(s)");
                        break;
                    case "L":
                        handler.payment_icon.setImageResource(R.drawable.upay);
                        handler.charge_code.setText(Language.referral_LateFee);
                        break;
                    case "R":
                        handler.payment_icon.setImageResource(R.drawable.upay);
                        handler.charge_code.setText(Language.referral_ReinstatementFee);
                        break;
                    default:
                        // A recycled row shows no earlier payment's type.
                        handler.payment_icon.setImageDrawable(null);
                        handler.charge_code.setText("");
                        break;
                }
            } catch (OutOfMemoryError exc) {
                exc.printStackTrace();
            }
            return row;
        }

        //----------------inner class -------------------------------------------

        class DataHandler {
            TextView date;
            TextView charge_code;
            TextView date_through;
            TextView amount;

            ImageView payment_icon;
        }
    }

}
