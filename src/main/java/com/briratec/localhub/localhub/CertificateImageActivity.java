/*
 * Displays the front and back images of one certificate and can delete it on the server. onCreate
 * reads the URLs, id and credentials from the intent, loads each non-empty URL into its ImageView
 * with Ion at full screen width, and hides a side and its label when its URL is null or empty.
 * Choosing the Delete menu item runs RequireDeleteCertificateListTask, which POSTs to the delete
 * endpoint with the certificate id in the path. A response containing "1" toasts success and
 * cancels the certificate's reminder alarm, anything else toasts "try again". In both cases the
 * activity finishes.
 */
package com.briratec.localhub.localhub;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;

public class CertificateImageActivity extends AppCompatActivity {
    ImageView image, back_image;
    TextView frontSideLabel, backSideLabel;
    String retrieved_local_number, retrieved_user_card_number, retrieved_user_password;
    String retrieved_url, retrieved_back_url, retrieved_id, retrieved_back_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_image);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        frontSideLabel = (TextView) findViewById(R.id.frontSideLabel);
        backSideLabel = (TextView) findViewById(R.id.backSideLabel);
        frontSideLabel.setText(Language.referral_frontSide);
        backSideLabel.setText(Language.referral_backSide);
        retrieved_local_number = getIntent().getStringExtra("LocalNumber");
        retrieved_user_card_number = getIntent().getStringExtra("CardNumber");
        retrieved_user_password = getIntent().getStringExtra("Password");
        retrieved_id = getIntent().getStringExtra("ID");
        retrieved_url = getIntent().getStringExtra("URL");
        retrieved_back_url = getIntent().getStringExtra("BACK_URL");

        image = findViewById(R.id.certificate_imageView);
        // A missing front URL hides both the image and its label, leaving the back side alone.
        if (retrieved_url == null || retrieved_url.isEmpty()) {
            image.setVisibility(View.INVISIBLE);
            frontSideLabel.setVisibility(View.INVISIBLE);
        } else {
            // Ion fetches and sets the image asynchronously, so onCreate does not block on the
            // download.
            Ion.with(image).load(retrieved_url);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;
            ViewGroup.LayoutParams params = image.getLayoutParams();
            // Only the width is forced to the screen width in pixels. The height stays as the
            // layout defines it.
            params.width = screenWidth;
            image.setLayoutParams(params);
        }

        back_image = findViewById(R.id.certificate_back_imageView);
        // Same rule as the front side, applied independently.
        if (retrieved_back_url == null || retrieved_back_url.isEmpty()) {
            back_image.setVisibility(View.INVISIBLE);
            backSideLabel.setVisibility(View.INVISIBLE);
        } else {
            Ion.with(back_image).load(retrieved_back_url);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;

            ViewGroup.LayoutParams params = back_image.getLayoutParams();
            params.width = screenWidth;
            back_image.setLayoutParams(params);
        }
    }

    // Create Menu for deleting certificate
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0, matched in onOptionsItemSelected.
        menu.add(0, 0, 0, Language.referral_Delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    // Handle click of the menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == 0) {
            // The certificate id from the "ID" extra is appended as the last path segment.
            requestDeleteCertificate("https://server.example/ibew" + retrieved_local_number + "/api.php/delete/certificates/" + retrieved_id, retrieved_user_card_number, retrieved_user_password);
        }
        return super.onOptionsItemSelected(item);
    }

    private void requestDeleteCertificate(String uri, String UserIBEWCardNumber, String UserPassword) {
        RequireDeleteCertificateListTask myTask = new RequireDeleteCertificateListTask();
        // Credentials and "POST" go to getPostData in the same order CertificateFragment uses.
        myTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{uri, UserIBEWCardNumber, UserPassword, "POST"});
    }

    // Asynchronize task for deleting certificate
    class RequireDeleteCertificateListTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            // The raw response body is returned. Interpreting it is left to onPostExecute.
            String content = HttpManager.getPostData(params[0], params[1], params[2], params[3]);
            return content;
        }

        @Override
        protected void onPostExecute(String result) {
            // Any body containing the character '1' counts as success, e.g. "1". Every other body
            // takes the try-again branch.
            if (result.contains("1")) {
                Toast.makeText(getApplicationContext(), Language.referral_DeletingCertificate, Toast.LENGTH_SHORT).show();
                // The certificate's renewal reminder goes with it (request code id + 100, as
                // CertificateFragment sets it).
                ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(getApplicationContext(),
                        Integer.parseInt(retrieved_id) + 100, new Intent(getApplicationContext(), AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT));
            } else {
                Toast.makeText(getApplicationContext(), Language.referral_tryAgain, Toast.LENGTH_SHORT).show();
            }
            // Closing in both branches returns to CertificateFragment, whose onResume reloads the
            // list.
            finish();
        }
    }
}
