/*
 * Lists the signed-in user's certificates, fetched by a POST with card number and password each
 * time the fragment resumes. RequireCertificateListTask hides the list behind a progress bar and
 * parses the response in the background. There it fills a fresh CertificateAdapter and sets one
 * wake-up alarm per certificate at the time JSONParser.getOneMonthBefore gives for its expiry.
 * onPostExecute either shows the list, toasts "no record" on a 404, or treats any other failure as
 * bad credentials. Rows are coloured by comparing the expiry date with now. A row tap opens
 * CertificateImageActivity and the menu item opens NewCertificateActivity, both handed the same
 * local number and credentials.
 */
package com.briratec.localhub.localhub;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.briratec.localhub.localhub.model.Certificate;
import com.briratec.localhub.localhub.parser.JSONParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

// Fragment for certificate

public class CertificateFragment extends Fragment {
    /**
     * Last parsed server list. It is replaced on every load.
     */
    List<Certificate> certificates;
    ArrayAdapter<Certificate> adapter;
    ListView list;
    View rootView;
    /**
     * Scratch holder reused for each copied certificate in doInBackground.
     */
    Certificate certificateDataProvider;
    /**
     * Reset to "0" before each load. Only set to "404" by doInBackground.
     */
    String RespondStatus = "0";
    ProgressBar pb;
    String fragment_local_number, fragment_user_card_number, fragment_user_password;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu is never called for the fragment.
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_certificate, container, false);
        // The fragment must be created with an arguments bundle holding these three keys.
        // getArguments() would otherwise be null here.
        fragment_local_number = getArguments().getString("LocalNumber");
        fragment_user_card_number = getArguments().getString("CardNumber");
        fragment_user_password = getArguments().getString("Password");
        return rootView;
    }

    @Override
    public void onResume() {
        // Loading in onResume rather than onCreateView reloads the list after returning from the
        // add or delete screens.
        requestCertificate("https://server.example/ibew" + fragment_local_number + "/api.php/get/certificates", fragment_user_card_number, fragment_user_password);
        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 0 is the one onOptionsItemSelected checks for.
        menu.add(0, 0, 0, Language.referral_AddCertificate).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }

    // Adapter for Certificate List
    public class CertificateAdapter extends ArrayAdapter {
        /**
         * Parallel copy of the items. getCount and getItem read only this list, so items must be
         * added through add(Object) to be shown.
         */
        List list = new ArrayList();

        public CertificateAdapter(Context context, int resource) {
            super(context, resource);
        }

        /**
         * Keeps the superclass store and the local list in step.
         */
        public void add(Object object) {
            super.add(object);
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

        /**
         * Holds a row's three TextViews. It is stored as the row's tag so a recycled row skips the
         * findViewById lookups.
         */
        class DataHandler {
            TextView title, description, timeToTime;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            DataHandler handler;
            // A null convertView means no row to recycle, so one is inflated. Otherwise the tagged
            // handler is reused.
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.certificate_row_layout, parent, false);
                handler = new DataHandler();
                handler.title = row.findViewById(R.id.certificate_title);
                handler.description = row.findViewById(R.id.certificate_description);
                handler.timeToTime = row.findViewById(R.id.certificate_time);
                row.setTag(handler);
            } else {
                handler = (DataHandler) row.getTag();
            }
            Certificate certificateDataProvider = (Certificate) this.getItem(position);

            handler.title.setText(certificateDataProvider.title);
            handler.description.setText(certificateDataProvider.description);
            // Shows the raw server strings, e.g. "<From> certified <To> expiry", with the
            // localized words.
            handler.timeToTime.setText(Language.referral_From + " " + certificateDataProvider.certified_date + " " + Language.referral_To + " " + certificateDataProvider.expiry_date);
            // The expiry must be MM/dd/yyyy. Other text, or null, is caught and leaves date2 null.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
            Calendar cal = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();
            Date date2 = null;
            try {
                date2 = dateFormat.parse(certificateDataProvider.expiry_date);
            } catch (ParseException | NullPointerException e) {

                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.getTime();
            // An expiry that doesn't parse ("No Date", or null when the server sent another
            // format) is compared as now, so it isn't red.
            calendar2.setTime(date2 != null ? date2 : calendar.getTime());
            // Calendar.compareTo yields -1, 0 or 1. For example, an expiry of yesterday gives -1,
            // while an unparsable expiry equals now and gives 0.
            String CompareResult = "Compare Result : " + calendar2.compareTo(calendar);

            // Expired certificates are shown in red
            if (CompareResult.equals("Compare Result : -1")) {
                handler.title.setTextColor(Color.RED);
                handler.description.setTextColor(Color.RED);
                handler.timeToTime.setTextColor(Color.RED);
            } else {
                // Colours are set in both branches because recycled rows keep the colour of their
                // previous item.
                handler.title.setTextColor(Color.WHITE);
                handler.description.setTextColor(Color.WHITE);
                handler.timeToTime.setTextColor(Color.WHITE);
            }
            return row;
        }
    }

    private void requestCertificate(String uri, String UserIBEWCardNumber, String UserPassword) {
        RequireCertificateListTask myTask = new RequireCertificateListTask();
        // The fourth element, "POST", is passed to getPostData along with the URL and credentials.
        myTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{uri, UserIBEWCardNumber, UserPassword, "POST"});
    }

    // Asynchronize Certificate AsyncTask  
    class RequireCertificateListTask extends AsyncTask<String, String, ArrayAdapter<Certificate>> {

        @Override
        protected void onPreExecute() {
            // While loading, the list is hidden, the progress bar shown and the last load's status
            // cleared. onPostExecute only makes the list visible again on success.
            list = rootView.findViewById(R.id.certificate_list_view);
            list.setVisibility(View.INVISIBLE);
            pb = rootView.findViewById(R.id.certificate_ProgressBar);
            pb.setVisibility(View.VISIBLE);
            RespondStatus = "0";
        }

        @Override
        protected ArrayAdapter<Certificate> doInBackground(String... params) {
            ArrayAdapter<Certificate> result = null;
            String content = HttpManager.getPostData(params[0], params[1], params[2], params[3]);
            // "401" or no answer (null) returns null without setting RespondStatus, which sends
            // onPostExecute to the invalid-credentials branch. "404" leads to the no-record toast
            // instead.
            if ("401".equals(content)) {
                result = null;
            } else if ("404".equals(content)) {
                RespondStatus = content;
                result = null;
            } else if (content != null && getContext() != null) {
                certificates = JSONParser.CertificateListParseProcess(content);
                // A new adapter each load, so rows from an earlier load never pile up.
                adapter = new CertificateAdapter(getContext(), R.layout.certificate_row_layout);

                for (Certificate certificate : certificates) {
                    // Each row holds a separate Certificate carrying the eight copied fields, not
                    // the parsed object itself.
                    certificateDataProvider = new Certificate();
                    certificateDataProvider.id = certificate.id;
                    certificateDataProvider.certified_date = certificate.certified_date;
                    certificateDataProvider.expiry_date = certificate.expiry_date;
                    certificateDataProvider.renewal_date = certificate.renewal_date;
                    certificateDataProvider.description = certificate.description;
                    certificateDataProvider.title = certificate.title;
                    certificateDataProvider.url = certificate.url;
                    certificateDataProvider.back_url = certificate.back_url;
                    adapter.add(certificateDataProvider);
                    // Renewal reminder 30 days before expiry, one alarm per certificate (request
                    // code offset by 100 like AlarmReceiver's notification id).
                    Intent reminderIntent = new Intent(getContext(), AlarmReceiver.class).putExtra("type", "certificate")
                            .putExtra("certificateTitle", certificate.title).putExtra("notificationID", certificate.id);
                    try {
                        // Only a reminder still ahead is set; one in the past would fire at once.
                        long reminderTime = JSONParser.getOneMonthBefore(certificate.expiry_date).getTimeInMillis();
                        if (reminderTime > System.currentTimeMillis()) {
                            ((AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP,
                                    reminderTime,
                                    PendingIntent.getBroadcast(getContext(), Integer.parseInt(certificate.id) + 100, reminderIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                        }
                    } catch (ParseException | NullPointerException e) {
                        // Only this certificate's alarm is skipped. It was already added to the
                        // adapter.
                        e.printStackTrace();
                    }
                }
                result = adapter;
            }
            return result;
        }

        @Override
        protected void onPostExecute(ArrayAdapter<Certificate> result) {
            // After the fragment is detached there is no context or view to update, so the result
            // is dropped.
            if (!isAdded()) {
                return;
            }
            // Unless the fragment has left, the progress bar is hidden in every outcome. The list
            // becomes visible only when a result came back.
            pb = rootView.findViewById(R.id.certificate_ProgressBar);
            pb.setVisibility(View.INVISIBLE);
            if (result != null) {
                list = rootView.findViewById(R.id.certificate_list_view);
                list.setVisibility(View.VISIBLE);
                list.setAdapter(result);
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                        // getItemAtPosition reaches CertificateAdapter.getItem, i.e. the adapter's
                        // own list.
                        Certificate selectedCertificate = (Certificate) parent.getItemAtPosition(position);
                        view.setPressed(true);

                        // The credentials and id go along because the image screen sends the
                        // delete request itself.
                        Intent newIntent = new Intent(getContext(), CertificateImageActivity.class);
                        newIntent.putExtra("URL", selectedCertificate.url);
                        newIntent.putExtra("BACK_URL", selectedCertificate.back_url);
                        newIntent.putExtra("ID", selectedCertificate.id);
                        newIntent.putExtra("LocalNumber", fragment_local_number);
                        newIntent.putExtra("CardNumber", fragment_user_card_number);
                        newIntent.putExtra("Password", fragment_user_password);
                        startActivity(newIntent);

                    }
                });

            } else if (RespondStatus.equals("404")) {
                Toast.makeText(getContext(), Language.referral_ThereIsNoRecordToShow, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getContext(), Language.referral_invalidVredentials, Toast.LENGTH_LONG).show();
                // Every entry in the PREF_FILE preferences is wiped. commit writes synchronously
                // before MainActivity is started.
                SharedPreferences setting = getContext().getSharedPreferences(getString(R.string.PREF_FILE), Context.MODE_PRIVATE);
                SharedPreferences.Editor settingEditor = setting.edit();
                settingEditor.clear();
                settingEditor.commit();
                Intent BackToFirstIntent = new Intent(getContext(), MainActivity.class);
                startActivity(BackToFirstIntent);
            }
        }
    }

    // Handle click event for Certificate
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == 0) {
            Intent newCertificateIntent = new Intent(getContext(), NewCertificateActivity.class);
            newCertificateIntent.putExtra("LocalNumber", fragment_local_number);
            newCertificateIntent.putExtra("CardNumber", fragment_user_card_number);
            newCertificateIntent.putExtra("Password", fragment_user_password);
            startActivity(newCertificateIntent);
        }
        return super.onOptionsItemSelected(item);
    }
}
