/*
 * Lets the user pick a local number on four digit spinners, fetches that local's details on a
 * background task, saves its contacts and dues to shared preferences, and then opens the
 * authentication screen. When preferences already record an authorization, onCreate skips the
 * picker and opens IBEWActivity with the stored number, credentials and URLs. A button press runs
 * sendingLocalNumber, then requestData, then myTask, which downloads with HttpManager and parses
 * with JSONParser into the shared locals field. onPostExecute passes a marker to updateDisplay,
 * which copies the parsed values into myLocal, and gotoAuthentication reads them back from there.
 * The chosen language lives in static Language state, which must be set before button text is read
 * from it.
 */
package com.briratec.localhub.localhub;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.AnimateGifMode;
import com.briratec.localhub.localhub.model.Local;
import com.briratec.localhub.localhub.model.LocalAddress;
import com.briratec.localhub.localhub.model.LocalEmail;
import com.briratec.localhub.localhub.model.LocalHours;
import com.briratec.localhub.localhub.model.LocalPhone;
import com.briratec.localhub.localhub.parser.JSONParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    Spinner spinner01;
    Spinner spinner02;
    Spinner spinner03;
    Spinner spinner04;
    String selectedtext;
    Button localNumberButton;
    String notificationCategory = "";

    String retirived_local_number;
    String retirived_logo_url;
    String retirived_background_url;
    String retirived_card_number;
    String retirived__password;
    String authorized_before;

    RadioButton english_radio_button;
    RadioButton spanish_radio_button;

    TextView appVersion;

    AnimationDrawable myFrameAnimation;
    ImageView myFrameAnimationImageView;

    List<myTask> tasks;

    List<Local> locals;
    Local myLocal;
    String output;

    String logoURl;
    String backgroundURL;
    Bitmap logoImage;
    Bitmap backgroundImage;
    List<ImageToByteArrayTask> imageToByteArrayTasks;
    ImageView image;
    ProgressBar pb;

    ImageView icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The notification category arrives as the "url" extra and is passed on to whichever
        // activity opens next. It defaults to "nothing" so that extra is never null.
        notificationCategory = getIntent().getStringExtra("url");

        if (notificationCategory == null) {
            notificationCategory = "nothing";
        }

        // Total RAM in kB, read from the first line of /proc/meminfo
        String ram_text_01 = getTotalRAM();
        // The first line of /proc/meminfo has a label, padding spaces and a unit. Stripping all
        // three leaves only digits, so parseInt further down can read it. Example: "MemTotal:
        // 2048000 kB" becomes "2048000".
        ram_text_01 = ram_text_01.replace("MemTotal:", "");
        ram_text_01 = ram_text_01.replace(" ", "");
        ram_text_01 = ram_text_01.replace("kB", "");


        ActionBar actionbar = getSupportActionBar();
        // The colour is set first and the bar is then hidden, so it only appears if other code
        // shows it again.
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000077")));
        actionbar.hide();

        tasks = new ArrayList<>();

        //Local Setting
        myLocal = new Local();

        icon = (ImageView) findViewById(R.id.main_companyIcon);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                i.setAction(android.content.Intent.ACTION_VIEW);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(Uri.parse("https://www.vendor.example"));
                startActivity(i);
            }
        });

        pb = (ProgressBar) findViewById(R.id.progressBar);
        pb.setVisibility(View.INVISIBLE);

        spinner01 = (Spinner) findViewById(R.id.spinner01);
        // Each spinner holds one digit position: thousands, hundreds, tens and ones. All four
        // share this activity as listener and the same item layout.
        ArrayAdapter<CharSequence> adapter01 = ArrayAdapter.createFromResource(this, R.array.thousand, R.layout.local_number_spinner_item);
        spinner01.setAdapter(adapter01);
        spinner01.setOnItemSelectedListener(this);

        spinner02 = (Spinner) findViewById(R.id.spinner02);
        ArrayAdapter<CharSequence> adapter02 = ArrayAdapter.createFromResource(this, R.array.hundered, R.layout.local_number_spinner_item);
        spinner02.setAdapter(adapter02);
        spinner02.setOnItemSelectedListener(this);

        spinner03 = (Spinner) findViewById(R.id.spinner03);
        ArrayAdapter<CharSequence> adapter03 = ArrayAdapter.createFromResource(this, R.array.ten, R.layout.local_number_spinner_item);
        spinner03.setAdapter(adapter03);
        spinner03.setOnItemSelectedListener(this);

        spinner04 = (Spinner) findViewById(R.id.spinner04);
        ArrayAdapter<CharSequence> adapter04 = ArrayAdapter.createFromResource(this, R.array.one, R.layout.local_number_spinner_item);
        spinner04.setAdapter(adapter04);
        spinner04.setOnItemSelectedListener(this);

        myFrameAnimationImageView = (ImageView) findViewById(R.id.frameAnimationImageView);

        // The value is in kB. Only devices with at least 1000000 kB load the animated GIF. On
        // smaller devices no GIF is requested for this view.
        int ram_int = Integer.parseInt(ram_text_01);

        if (ram_int >= 1000000) {
            // Run the GIF once and hold the last frame
            Ion.with(myFrameAnimationImageView)
                    .animateGif(AnimateGifMode.ANIMATE_ONCE)
                    .placeholder(R.drawable.animation0001)
                    .load("https://vendor.example/union/images/localhub_logo3.gif");
        }

        localNumberButton = (Button) findViewById(R.id.localNumberAuthenticateButton);
        localNumberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sendingLocalNumber();

            }
        });

        // AUTHORIZED_BEFORE defaults to "NO". Only the exact string "YES" restores the stored
        // local number, card number, password and URLs and goes straight on. Offline, the user
        // only gets a toast and stays on the picker.
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.PREF_FILE), Context.MODE_PRIVATE);
        authorized_before = sharedPreferences.getString(getString(R.string.AUTHORIZED_BEFORE),"NO");

        if (authorized_before.equals("YES")) {

            retirived_local_number = sharedPreferences.getString(getString(R.string.LOCAL_NUMBER), "");
            retirived_logo_url = sharedPreferences.getString(getString(R.string.LOGO_URL), "");
            retirived_background_url = sharedPreferences.getString(getString(R.string.BACKGROUND_URL), "");
            retirived_card_number = sharedPreferences.getString(getString(R.string.USER_CARD_NUMBER), "");
            retirived__password = sharedPreferences.getString(getString(R.string.USER_PASSWORD), "");
            // The contractor and bylaw URLs are stored on myLocal because
            // gotoAuthentication_Authorized reads them from there, not from fields.
            myLocal.setContracterURL(sharedPreferences.getString(getString(R.string.CONTRACTER_LIST_URL), ""));
            myLocal.setByLawURL(sharedPreferences.getString(getString(R.string.BYLAWS_URL), ""));

            // selectedtext is kept in step with the restored number, so later code that reads it
            // sees the authorized local.
            selectedtext = retirived_local_number;

            if (isOnline()) {

                gotoAuthentication_Authorized();
            } else {
                Toast.makeText(MainActivity.this, "No Internet access!", Toast.LENGTH_LONG).show();
            }
        }
        else {
            Toast.makeText(MainActivity.this, "Please select your local number", Toast.LENGTH_LONG).show();
        }

        //Width & Height
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        // The last used local number preselects the spinners, with 196 when none is stored. The
        // stored text must be a decimal integer for parseInt.
        int integer_recent_local_number = Integer.parseInt(sharedPreferences.getString("RECENT_LOCAL_NUMBER", "196"));

        // Split the recent local number into its digits for the four spinners
        int thousand_digit = integer_recent_local_number / 1000;
        int hundered_digit = (integer_recent_local_number % 1000) / 100;
        int ten_digit = (integer_recent_local_number % 1000 % 100) / 10;
        int one_digit = (integer_recent_local_number % 1000 % 100 % 10);


        LinearLayout.LayoutParams spinner01_params = (LinearLayout.LayoutParams) spinner01.getLayoutParams();
        // Each spinner gets a quarter of the screen width, so the four fit side by side in the
        // LinearLayout.
        spinner01_params.width =  width/4;
        spinner01.setLayoutParams(spinner01_params);

        // The thousands spinner uses the digit itself as its position, so a zero thousands digit
        // selects position 0. sendingLocalNumber treats position 0 as "no thousands digit".
        spinner01.setSelection(thousand_digit, true);

        LinearLayout.LayoutParams spinner02_params = (LinearLayout.LayoutParams) spinner02.getLayoutParams();
        spinner02_params.width =  width/4;
        spinner02.setLayoutParams(spinner02_params);

        // The other three spinners are offset by one, so digit d sits at position d+1. For 196
        // this selects positions 2, 10 and 7.
        spinner02.setSelection(hundered_digit + 1, true);

        LinearLayout.LayoutParams spinner03_params = (LinearLayout.LayoutParams) spinner03.getLayoutParams();
        spinner03_params.width =  width/4;
        spinner03.setLayoutParams(spinner03_params);

        spinner03.setSelection(ten_digit + 1, true);

        LinearLayout.LayoutParams spinner04_params = (LinearLayout.LayoutParams) spinner04.getLayoutParams();
        spinner04_params.width =  width/4;
        spinner04.setLayoutParams(spinner04_params);

        spinner04.setSelection(one_digit + 1, true);

        english_radio_button = (RadioButton) findViewById(R.id.english_radio);
        spanish_radio_button = (RadioButton) findViewById((R.id.radio_spanish));

        // The stored choice then overrides the default. Any stored value other than "eng" selects
        // Spanish. The key spelling "LANHUAGE_SELECTED" must match the writes in the listeners
        // below.
        Language.setLanguage("eng");

        String language_selected = sharedPreferences.getString("LANHUAGE_SELECTED", "eng");
        if(language_selected.equals("eng")) {
            Language.setLanguage("eng");
        }
        else{
            Language.setLanguage("spanish");
        }
        // Both radio listeners map checked and unchecked to opposite languages. When the choice
        // moves from one button to the other, both callbacks therefore settle on the same
        // language. Each one relabels the button and saves the choice.
        english_radio_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if(isChecked) {
                    Language.setLanguage("eng");
                    localNumberButton.setText(Language.referral_Authenticate);

                    SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.PREF_FILE), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    editor.putString("LANHUAGE_SELECTED", "eng");

                    // commit writes the choice synchronously, before the callback returns.
                    editor.commit();

                } else {
                    Language.setLanguage("spanish");
                    localNumberButton.setText(Language.referral_Authenticate);

                    SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.PREF_FILE), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    editor.putString("LANHUAGE_SELECTED", "spanish");

                    editor.commit();

                }
            }
        });

        spanish_radio_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if(isChecked) {
                    Language.setLanguage("spanish");
                    localNumberButton.setText(Language.referral_Authenticate);

                    SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.PREF_FILE), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    editor.putString("LANHUAGE_SELECTED", "spanish");

                    editor.commit();

                } else {
                    Language.setLanguage("eng");
                    localNumberButton.setText(Language.referral_Authenticate);

                    SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.PREF_FILE), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    editor.putString("LANHUAGE_SELECTED", "eng");

                    editor.commit();

                }
            }
        });

        appVersion = (TextView) findViewById(R.id.app_version);

        // The version name comes from the package manager and is shown as text on this screen.
        PackageInfo pInfo = null;
        try {
            pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = pInfo.versionName;
        appVersion.setText(version);

    }

    /**
     * Builds the local number from the spinner item texts and requests that local's info when a
     * network is available. If the thousands spinner is at position 0 it is left out, so 196 is
     * sent as the three characters "1"+"9"+"6" and not with a leading thousands entry.
     */
    public void sendingLocalNumber(){

        if (spinner01.getSelectedItemPosition() != 0) {

            selectedtext =  spinner01.getSelectedItem().toString() +
                    spinner02.getSelectedItem().toString() +
                    spinner03.getSelectedItem().toString() +
                    spinner04.getSelectedItem().toString() ;
        }
        else {

            selectedtext =  spinner02.getSelectedItem().toString() +
                    spinner03.getSelectedItem().toString() +
                    spinner04.getSelectedItem().toString() ;

        }

        Toast.makeText(MainActivity.this, selectedtext , Toast.LENGTH_SHORT).show();

        if (isOnline()) {
            // The number is stored in static Language state before the request starts, so later
            // screens can read it without an extra.
            Language.localNumber = selectedtext;
            // The number becomes part of the URL path, and the request runs on myTask, off the UI
            // thread.
            requestData("https://localhub.vendor.example/ibew" + selectedtext + "/api.php/get/union-info");
        }
        else {
            Toast.makeText(MainActivity.this, Language.referral_noInternetAccess, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Selecting a spinner item changes no state. The digits are read from the spinners only when
     * the authenticate button is pressed.
     */
    @Override
    public void onItemSelected(AdapterView<?> arg0, View view, int itemPosition, long itemId) {
        TextView tv = (TextView) view;
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }


    /**
     * Shows the progress bar, downloads and parses on a worker thread, and reports to
     * updateDisplay on the UI thread. A null list becomes the "Null" marker and any other list
     * becomes "R". The bar is hidden again in onPostExecute either way.
     */
    class myTask extends AsyncTask<String, String, List<Local> > {
        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<Local> doInBackground(String... params) {

            // A null response means nothing was fetched. It skips parsing and reaches
            // onPostExecute as null, which is reported as an unavailable local.
            String content = HttpManager.getData(params[0]);
            if (content != null) {
                // The parsed list is written to the activity field as well as returned, because
                // updateDisplay reads locals and not the task result.
                locals = JSONParser.localInformationParseProcess(content);
                return locals;
            }
            else
                return null;
        }
        @Override
        protected void onPostExecute(List<Local> result) {
            if (result == null)
                updateDisplay("Null");
            else
                updateDisplay("R");
            pb.setVisibility(View.INVISIBLE);
        }
            @Override
        protected void onProgressUpdate(String... values) {
            updateDisplay(values[0]);
        }
    }

    /**
     * Encodes a bitmap to PNG bytes on a worker thread and opens the authentication screen once
     * encoding returns bytes. The quality value 100 has no effect for PNG, which is lossless.
     * requestToConvertImageToByteArray starts it.
     */
    class ImageToByteArrayTask extends AsyncTask<Bitmap, String, byte[]> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected byte[] doInBackground(Bitmap... params) {
            Bitmap content = params[0];
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            content.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            return byteArray;
        }
        @Override
        protected void onPostExecute(byte[] result) {
            if (result != null) {
                gotoAuthentication();
            }
        }
        @Override
        protected void onProgressUpdate(String... values) {
            updateDisplay(values[0]);
        }
    }


    /**
     * Handles the two markers from myTask. "Null" shows the not-available toast. "R" moves each
     * parsed local into myLocal and preferences, then opens authentication. Any other message is
     * appended to the output text.
     */
    protected void updateDisplay(String message){
        if (message == "Null") {
            Toast.makeText(MainActivity.this, Language.referral_ThisLocalIsNotAvailable, Toast.LENGTH_SHORT).show();
        }
        if (message == "R") {
                if (locals != null) {
                // gotoAuthentication is called inside this loop, so each entry in locals starts
                // the authentication screen once. myLocal ends up holding the last entry's values.
                for (Local local : locals) {
                    output += local.getLogoURL() + "\n";
                    output += local.getBackgroundURL() + "\n";

                    myLocal.setBitmap(local.getBitmap());
                    myLocal.setBackgroundURL(local.getBackgroundURL());
                    myLocal.setLogoURL(local.getLogoURL());
                    // The local number comes from selectedtext, the number the user picked, not
                    // from the parsed data.
                    myLocal.setLocalNumber(selectedtext);
                    myLocal.setByLawURL(local.getByLawURL());
                    myLocal.setContracterURL(local.getContracterURL());

                    SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.PREF_FILE), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    // Dues and the dues option are saved as strings via String.valueOf, whatever
                    // their field types are.
                    editor.putString(getString(R.string.UNION_DUES), String.valueOf(local.monthly_dues));
                    editor.putString(getString(R.string.UNION_DUES_OPTION), String.valueOf(local.monthly_dues_options));

                    // These flags keep only the first email and the first phone as the main
                    // contact. Later entries go only into the combined text.
                    boolean isFirstEmailAddress = true;
                    boolean isFirstPhoneNumber = true;

                    StringBuilder addressBuilder = new StringBuilder();
                    StringBuilder emailBuilder = new StringBuilder();
                    StringBuilder phoneBuilder = new StringBuilder();
                    StringBuilder hourBuilder = new StringBuilder();

                    for (LocalAddress tempLocalAddress : local.addresses){
                        // Each entry is formatted as its name, " : ", a tab, a newline, its value
                        // and a blank line. Example: name "Office" and value "9-5" give "Office :
                        // \t\n9-5\n\n".
                        addressBuilder.append(tempLocalAddress.name + " : \t\n" + tempLocalAddress.value + "\n\n");
                    }

                    for (LocalEmail tempLocalEmail : local.emails){
                        emailBuilder.append(tempLocalEmail.name + " : \t\n" + tempLocalEmail.value + "\n\n");

                        if (isFirstEmailAddress) {
                            editor.putString(getString(R.string.LOCAL_MAIN_EMAIL), tempLocalEmail.value);

                            isFirstEmailAddress = false;
                        }
                    }

                    for (LocalPhone tempLocalPhone : local.phones){

                        if (isFirstPhoneNumber) {
                            editor.putString(getString(R.string.LOCAL_MAIN_PHONE), tempLocalPhone.value);

                            isFirstPhoneNumber = false;
                        }

                        phoneBuilder.append(tempLocalPhone.name + " : \t\n" + tempLocalPhone.value + "\n\n");
                    }

                    for (LocalHours tempLocalHours : local.hours){
                        hourBuilder.append(tempLocalHours.name + " : \t\n" + tempLocalHours.value + "\n\n");
                    }

                    editor.putString(getString(R.string.LOCAL_ADDRESSES), addressBuilder.toString());
                    editor.putString(getString(R.string.LOCAL_EMAILS), emailBuilder.toString());
                    editor.putString(getString(R.string.LOCAL_PHONES), phoneBuilder.toString());
                    editor.putString(getString(R.string.LOCAL_HOURS), hourBuilder.toString());

                    // The commit runs before gotoAuthentication, so the values are already written
                    // when the next screen starts.
                    editor.commit();

                    gotoAuthentication();
                }

             }
            else
                output += "List is empty!" + "\n";
        }
        else
            output += message + "\n";
    }

    /**
     * Used for returning users. It forwards the number, card number and password restored in
     * onCreate, the URLs held on myLocal and the notification category to IBEWActivity.
     */
    public void gotoAuthentication_Authorized(){

        Intent homeIntent = new Intent(getApplicationContext(), IBEWActivity.class);
        homeIntent.putExtra("LocalNumber", retirived_local_number);
        homeIntent.putExtra("CardNumber", retirived_card_number);
        homeIntent.putExtra("Password", retirived__password);
        homeIntent.putExtra("contracterListURL", myLocal.getContracterURL());
        homeIntent.putExtra("byLawsURL", myLocal.getByLawURL());
        homeIntent.putExtra("url", notificationCategory);
        startActivity(homeIntent);
    }

    /**
     * Reads every value from myLocal, so it relies on updateDisplay having filled it first. The
     * notification category is passed along unchanged.
     */
    public void gotoAuthentication(){
        Intent authenticationIntent = new Intent(this, authentication.class);
        authenticationIntent.putExtra("logoURL", myLocal.getLogoURL());
        authenticationIntent.putExtra("backgroundURL", myLocal.getBackgroundURL());
        authenticationIntent.putExtra("localNumber", myLocal.getLocalNumber());
        authenticationIntent.putExtra("contracterListURL", myLocal.getContracterURL());
        authenticationIntent.putExtra("byLawsURL", myLocal.getByLawURL());
        authenticationIntent.putExtra("url", notificationCategory);
        startActivity(authenticationIntent);
    }
    /**
     * Returns true only when there is an active network that is connected or connecting. When no
     * network is active, getActiveNetworkInfo gives null and the result is false.
     */
    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Each call creates a new task, since an AsyncTask instance can only be executed once.
     */
    private void requestData(String uri) {
        myTask task = new myTask();

        task.execute(uri);
    }

    /**
     * Same pattern as requestData: one new task per bitmap.
     */
    private void requestToConvertImageToByteArray(Bitmap bmp) {
        ImageToByteArrayTask task02 = new ImageToByteArrayTask();

        task02.execute(bmp);
    }

    /**
     * Returns the first line of /proc/meminfo, or null if the file cannot be opened or the read
     * fails. The reader is closed even when readLine throws. readLine also returns null on an
     * empty file.
     */
    public static String getTotalRAM() {

        RandomAccessFile reader = null;
        String load = null;
        try {
            reader = new RandomAccessFile("/proc/meminfo", "r");
        } catch (IOException ex) {
            ex.printStackTrace();
            return load;
        }

        try {
            load = reader.readLine();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        try {
            reader.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return load;
    }
}
