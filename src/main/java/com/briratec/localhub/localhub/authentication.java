/*
 * Runs a login screen that checks a member's card number and password against a per-local HTTP
 * endpoint built from the local number, then opens the home activity. onCreate reads the local's
 * URLs from the launching intent and, when earlier credentials are saved, logs in with them at
 * once. Otherwise it waits for the authenticate button. A successful login saves credentials and
 * URLs to private SharedPreferences, starts push registration and a member-information request,
 * and the information task opens IBEWActivity two seconds later. All network work runs in inner
 * AsyncTask classes whose onPostExecute methods share the myLocal and myUser fields.
 */
package com.briratec.localhub.localhub;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;
import com.briratec.localhub.localhub.model.Local;
import com.briratec.localhub.localhub.model.User;
import com.briratec.localhub.localhub.parser.JSONParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class authentication extends AppCompatActivity {

    /**
     * authorized_before holds the saved AUTHORIZED_BEFORE flag, "NO" by default and "YES" once a
     * login succeeds; backgroundURL and logoURL come from the intent and are saved on success.
     */
    String backgroundURL,logoURL,authorized_before;
    /**
     * Filled only on the automatic login path in onCreate, from the values a previous successful
     * login wrote.
     */
    String retirived_user_card_number,retirived_user_password,retirived_local_number;
    /**
     * Holds the intent's "url" extra, which executeHomeIntent forwards unchanged under the same
     * key.
     */
    String notificationCategory="";
    Local myLocal;
    /**
     * Set by each request method before its task starts; the authentication and information
     * callbacks read card_number and password back from it.
     */
    User myUser;
    List<User> users;
    ProgressBar prgbr;
    ImageView icon;
    EditText userNumber,userPassword;
    CheckBox mCbShowPwd;
    /**
     * Total memory in kB as a digit string, cleaned in onCreate. The background and logo code
     * compare it against 1000000.
     */
    String totalRam;
    String contracterListURL,byLawsURL;
    TextView forgetPassword_btn;
    /**
     * Keeps the most recent member-information task; requestUserInformation replaces it on every
     * call.
     */
    RequestUserInformationTask task;

    /**
     * Handed to GCMClientManager as the sender id when push registration starts after a successful
     * login.
     */
    String PROJECT_NUMBER = "YOUR_GCM_SENDER_ID";



    @Override

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_authentication);

        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // getTotalRAM returns the first /proc/meminfo line. The three replace calls strip the
        // label, spaces and unit, so "MemTotal:     2048000 kB" becomes "2048000", which later
        // Integer.parseInt calls need as plain digits.
        totalRam = this.getTotalRAM();
        totalRam = totalRam.replace("MemTotal:","");
        totalRam=totalRam.replace(" ","");
        totalRam=totalRam.replace("kB","");

        generalVariables.totalRamAvailable=totalRam;
        // myLocal must exist before the intent extras below are copied into it.
        myLocal = new Local();

        Language.setLanguage(Language.selected_language);

        notificationCategory=getIntent().getStringExtra("url");

        //get url of contracter list, by laws and background
        contracterListURL=getIntent().getStringExtra("contracterListURL");
        // Each URL is kept both in a field and in myLocal. A successful login saves the myLocal
        // copies of the contractor and by-laws URLs and the field copies of the logo and
        // background URLs.
        myLocal.setContracterURL(contracterListURL);
        byLawsURL=getIntent().getStringExtra("byLawsURL");
        myLocal.setByLawURL(byLawsURL);
        backgroundURL=getIntent().getStringExtra("backgroundURL");
        myLocal.setBackgroundURL(backgroundURL);
        logoURL=getIntent().getStringExtra("logoURL");
        myLocal.setLogoURL(logoURL);
        String localNumber=getIntent().getStringExtra("localNumber");
        myLocal.setLocalNumber(localNumber);
        icon = (ImageView) findViewById(R.id.auth_companyIcon);
        // Tapping the company icon opens a fixed web address in a browser through an ACTION_VIEW
        // intent.
        icon.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                        intent.setData(Uri.parse("http://www.company.example"));
                                        startActivity(intent);
                                    }
                                }
                );
        EditText memberCardNumber= (EditText)findViewById(R.id.ibewCardNumebr);
        // The hint combines the local number from the intent with translated text, so it follows
        // the selected language.
        memberCardNumber.setHint("IBEW" + myLocal.getLocalNumber() + " "+Language.referral_IBEWcardNumber);
        userPassword=(EditText)findViewById(R.id.password);
        userPassword.setHint(Language.referral_password);

        mCbShowPwd = (CheckBox) findViewById(R.id.cbShowPwd);

        // Unchecked masks the password with dots; checked shows it as typed.
        mCbShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked) {
                    userPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    userPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });

        forgetPassword_btn=(TextView)findViewById(R.id.forgetpasswordButton);
        // Opens a dialog with one card-number field. An empty field shows an error toast, and any
        // other value is posted to the local's password-reset endpoint.
        forgetPassword_btn.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {

                                           final EditText card_number_input = new EditText(authentication.this);
                                           card_number_input.setHint("IBEW "+myLocal.getLocalNumber()+" Card Number");
                                           AlertDialog.Builder psw_dialogBuilder = new AlertDialog.Builder(authentication.this);
                                           psw_dialogBuilder.setTitle("Reset Password");
                                           psw_dialogBuilder.setMessage("The new password will send to your email address");
                                           LinearLayout ll = new LinearLayout(authentication.this);
                                           ll.setOrientation(LinearLayout.VERTICAL);
                                           ll.addView(card_number_input);
                                           psw_dialogBuilder.setView(ll);
                                           psw_dialogBuilder.setPositiveButton("Forget Password", new DialogInterface.OnClickListener() {
                                               @Override
                                               public void onClick(DialogInterface dialog, int which) {
                                                   // Both tests are true only for empty text, so
                                                   // whitespace-only input still goes to the server.
                                                   if (card_number_input.getText().toString().isEmpty() && card_number_input.getText().toString().equals("")) {
                                                       Toast.makeText(authentication.this, Language.referral_Error, Toast.LENGTH_LONG).show();

                                                   } else {
                                                       // The endpoint path includes the local number, so
                                                       // each local reaches its own API.
                                                       requestForgetPassword("https://app.company.example/ibew" + myLocal.getLocalNumber() + "/api.php/post/password-reset",card_number_input.getText().toString());

                                                   }


                                               }
                                           })
                                                   .setNegativeButton(Language.referral_Cancel, new DialogInterface.OnClickListener() {
                                                       @Override
                                                       public void onClick(DialogInterface dialog, int which) {

                                                       }
                                                   }).create();
                                           AlertDialog alertDialog_password = psw_dialogBuilder.create();
                                           alertDialog_password.show();

                                       }
                                   }

        );


        Button userAuthenticationButton=(Button)findViewById(R.id.userAuthenticateButton);
        userAuthenticationButton.setText(Language.referral_Authenticate);
        // Login always passes through a reminder dialog first. Only its OK button reads the fields
        // and sends the request, and dismissing it sends nothing.
        userAuthenticationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(authentication.this);
                dialogBuilder.setTitle(Language.referral_Reminder);
                dialogBuilder.setMessage(Language.referral_TheCredentialsWillBeSavedOnlyInYourDevice);
                dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       // userNumber is assigned only here, so it stays null when login starts
                       // automatically from saved credentials. The null check in the
                       // authentication callback relies on this.
                       userNumber= (EditText)findViewById(R.id.ibewCardNumebr);
                       userPassword=(EditText)findViewById(R.id.password);
                /*INVOKE USER AUTHENTICATION*/
                       requestUserAuthentication("https://app.company.example/ibew"+myLocal.getLocalNumber()+"/api.php/authenticate", userNumber.getText().toString(),userPassword.getText().toString());
                    }
                });
                AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();


            }
        });
        prgbr=(ProgressBar) findViewById(R.id.authenticationProgressBar);
        // Starts hidden, so the first updateDisplay01 call, in the authentication task's
        // onPreExecute, makes it visible.
        prgbr.setVisibility(View.INVISIBLE);
            /*check for device presence of user card,password and local number*/
            SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.PREF_FILE), MODE_PRIVATE);
            // Any stored value other than "YES", including a missing key, skips automatic login.
            authorized_before=sharedPreferences.getString(getString(R.string.AUTHORIZED_BEFORE), "NO");
            if(authorized_before.equals("YES")){
                retirived_user_card_number =sharedPreferences.getString(getString(R.string.USER_CARD_NUMBER),"");
                retirived_user_password=sharedPreferences.getString(getString(R.string.USER_PASSWORD),"");
                retirived_local_number=sharedPreferences.getString(getString(R.string.LOCAL_NUMBER),"");
                // The saved local number replaces the one from the intent, so the automatic
                // request and everything saved afterwards use the previously authenticated local.
                myLocal.setLocalNumber(retirived_local_number);
                /* no need for updating Logo URL and background URL*/
                requestUserAuthentication("https://app.company.example/ibew"+myLocal.getLocalNumber()+"/api.php/authenticate",retirived_user_card_number,retirived_user_password);
            }






        /* set display and update*/
        requestData(myLocal.getBackgroundURL());
        // The logo is loaded with Ion only when total memory is at least 1000000 kB. For example,
        // "2048000" loads it and "900000" leaves the view empty.
        ImageView logo= (ImageView) findViewById(R.id.authentication_logo);

        if(Integer.parseInt(totalRam)>= 1000000) {
            Ion.with(logo).load(logoURL);
        }
    }




    /**
     * Posts the card number to the given reset URL in the background; RequestForgetPasswordTask
     * turns the status reply into a toast.
     */
    private void requestForgetPassword(String uri,String UserIBEWCardNumber){
        RequestForgetPasswordTask task= new RequestForgetPasswordTask();

        // THREAD_POOL_EXECUTOR lets this run alongside other tasks instead of queueing behind them
        // on AsyncTask's default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{uri,UserIBEWCardNumber});
    }






    // get background image from server
    private void requestData(String uri) {
        // execute uses the default serial executor, so this download can wait behind other
        // serially started tasks.
        myTask task = new myTask();
        task.execute(new String[] {uri});
    }

    // update authentication displays with background image and system resource
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void updateDisplay(String whichImage, Bitmap bitmap) {

        // Only the "BG" tag passed by myTask is handled; any other tag leaves the screen
        // unchanged.
        if(whichImage=="BG"){
            RelativeLayout rel= (RelativeLayout) findViewById(R.id.relative_background);
            Drawable d = new BitmapDrawable(getResources(), bitmap);
            // On devices under 1000000 kB the downloaded bitmap is not used and a flat theme color
            // is applied instead.
            if(Integer.parseInt(totalRam)<1000000){
                rel.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            }
            else{
                rel.setBackground(d);
            }
        }
    }
            /**
             * Stores the credentials in a new myUser before the task starts, because a successful
             * reply saves them from myUser and not from the response. The fourth parameter passes
             * the HTTP method name to HttpManager.
             */
            private void requestUserAuthentication(String uri,String UserIBEWCardNumber,String UserPassword) {
                myUser= new User();
                myUser.card_number=UserIBEWCardNumber;
                myUser.password=UserPassword;
                RequestUserAuthenticationTask task = new RequestUserAuthenticationTask();
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{uri, UserIBEWCardNumber, UserPassword, "POST"});
            }





            /**
             * Toggles the progress bar instead of setting it, so calls must pair up. The
             * authentication task shows it in onPreExecute and hides it again only on the null or
             * "401" path, so it stays visible after a success or a rejected reply.
             */
            protected void updateDisplay01(String message) {

                if(prgbr.getVisibility()==View.INVISIBLE) {prgbr.setVisibility(View.VISIBLE);}
                else{prgbr.setVisibility(View.INVISIBLE);}
                Toast.makeText(this,message, Toast.LENGTH_SHORT).show();
            }

            /**
             * Returns null when /proc/meminfo cannot be opened and the first line otherwise. A
             * failed read returns null, and a failed close is only logged.
             */
            public static String getTotalRAM() {

                RandomAccessFile reader;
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

            /*get device name*/
            public String getDeviceName() {
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                if (model.startsWith(manufacturer)) {
                    return capitalize(model);
                } else {
                    return capitalize(manufacturer) + " " + model;
                }
            }

            /**
             * Uppercases only the first character and returns "" for null or empty input; strings
             * already starting in uppercase are returned as they are.
             */
            private String capitalize(String s) {
                if (s == null || s.length() == 0) {
                    return "";
                }
                char first = s.charAt(0);
                if (Character.isUpperCase(first)) {
                    return s;
                } else {
                    return Character.toUpperCase(first) + s.substring(1);
                }
            }


            /*request registration of the push token*/

            private void requestTokenRegistration(String uri, String UserIBEWCardNumber, String UserPassword, String deviceToken, String OSname, String modelName, String language,String app_version) {
                myUser= new User();
                myUser.card_number=UserIBEWCardNumber;
                myUser.password=UserPassword;
                RequestTokenRegistrationTask task = new RequestTokenRegistrationTask();
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[] {uri,UserIBEWCardNumber, UserPassword, deviceToken,OSname,modelName,"POST",language,app_version});
            }

            private void requestUserInformation(String uri,String UserIBEWCardNumber,String UserPassword) {
                task = new RequestUserInformationTask();
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{uri, UserIBEWCardNumber, UserPassword, "POST"});
            }
            /**
             * Registers the push token with the server and saves the returned device_id under
             * TOKEN_ID.
             */
            class RequestTokenRegistrationTask extends AsyncTask<String, String, String> {

                @Override
                protected void onPreExecute() {

                }

                @Override
                protected String doInBackground(String... params) {
                    String content = HttpManager.getPostDataRegisterToken(params[0], params[1],params[2],params[3], params[4],params[5],params[6],params[7],params[8]);
                    return content;

                }

                @Override
                protected void onPostExecute(String result) {
                    // Any reply containing the character 1 anywhere counts as success. The body
                    // must then be a JSON object with a device_id string.
                    if(result!=null && result.contains("1")){
                        String device_id="";

                        if (result != null){
                            try {
                                JSONObject jsonObj = new JSONObject(result);
                                device_id= jsonObj.getString("device_id");

                            } catch (final JSONException e) {
                                // On a parse failure device_id stays "", and that empty string is
                                // still written to TOKEN_ID below.
                                Log.e("1", "Json parsing error: " + e.getMessage());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getApplicationContext(),
                                                "Json parsing error: " + e.getMessage(),
                                                Toast.LENGTH_LONG).show();
                                    }
                                });

                            }}
                        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.PREF_FILE), MODE_PRIVATE);
                        SharedPreferences.Editor editor=sharedPreferences.edit();
                        editor.putString("TOKEN_ID",device_id);
                        editor.commit();
                    }
                }
            }
            /**
             * Fetches the member's role flags in the background, saves them, and is the only path
             * in this class that moves on to the home screen.
             */
            class RequestUserInformationTask extends AsyncTask<String, String, User> {

                @Override
                protected void onPreExecute() {

                }

                @Override
                protected User doInBackground(String... params) {
                    String content = HttpManager.getPostData(params[0], params[1],params[2], params[3]);

                    User user;
                    // A "401" reply becomes a placeholder User whose first_name is "invalid user"
                    // instead of parsed data, so onPostExecute still receives an object.
                    if (content.equals("401")) {
                        user=new User();
                        user.first_name="invalid user";

                    }
                    else{
                        user = JSONParser.is_organizer_or_cbaViewer_or_steward_ParseProcess(content);
                    }
                    return user;
                }

                @Override
                protected void onPostExecute(User result) {


                    SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.PREF_FILE), MODE_PRIVATE);
                    SharedPreferences.Editor editor=sharedPreferences.edit();
                    editor.putString("IS_USER_ORGANIZER",result.is_organizer);
                    // USER_ROLE is written only when is_organizer is exactly "1", and any earlier
                    // stored role is left as it was otherwise. The three flag strings are saved as
                    // returned, whatever their values.
                    if ("1".equals(result.is_organizer)) editor.putString(getString(R.string.USER_ROLE), "Organizer");
                    editor.putString("IS_USER_STEWARD",result.is_steward);
                    editor.putString("IS_USER_CBA_VIEWER",result.is_cba_viewer);
                    editor.commit();

                    // Waits 2000 ms before leaving. The 1000 ms ticks do nothing, and onFinish
                    // opens the home activity.
                    new CountDownTimer(2000, 1000) {

                        public void onTick(long millisUntilFinished) {

                        }

                        public void onFinish() {
                            executeHomeIntent();

                        }
                    }.start();

                }
            }
            /**
             * Sends the credentials and decides between saving the login and reporting access
             * denied.
             */
            class RequestUserAuthenticationTask extends AsyncTask<String, String, String> {

                @Override
                protected void onPreExecute() {
                    updateDisplay01(Language.referral_verifying);
                }

                @Override
                protected String doInBackground(String... params) {
                    String content = HttpManager.getPostData(params[0], params[1],params[2], params[3]);

                    return content;
                }

                @Override
                protected void onPostExecute(String result) {
                    // A "401" body is folded into the null case, so an HTTP rejection and a
                    // missing response both reach the same access-denied branch.
                    if ("401".equals(result)) {
                        result = null;
                    }
                    if (result != null) {



                        // Success is a plain substring test on the raw body, so the reply must
                        // contain "success":1 with no space after the colon.
                        if (result.contains("\"success\":1")) {
                            SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.PREF_FILE), MODE_PRIVATE);
                            SharedPreferences.Editor editor=sharedPreferences.edit();
                            // Everything a later automatic login or the home screen reads is saved
                            // together, and AUTHORIZED_BEFORE "YES" makes onCreate log in on its
                            // own next time.
                            editor.putString(getString(R.string.LOCAL_NUMBER),String.valueOf(myLocal.getLocalNumber()));
                            editor.putString(getString(R.string.USER_CARD_NUMBER),myUser.card_number);
                            editor.putString(getString(R.string.USER_PASSWORD),myUser.password);
                            editor.putString(getString(R.string.LOGO_URL),logoURL);
                            editor.putString(getString(R.string.BACKGROUND_URL),backgroundURL);
                            editor.putString(getString(R.string.AUTHORIZED_BEFORE), "YES");
                            editor.putString(getString(R.string.CONTRACTER_LIST_URL), myLocal.getContracterURL());
                            editor.putString(getString(R.string.BYLAWS_URL),myLocal.getByLawURL());
                            editor.commit();


                            // Push registration runs alongside the member-information request
                            // below and does not hold up navigation, so the home screen can open
                            // before the token is registered.
                            GCMClientManager pushClientManager = new GCMClientManager(authentication.this, PROJECT_NUMBER);

                            pushClientManager.registerIfNeeded(new GCMClientManager.RegistrationCompletedHandler() {
                                @Override
                                public void onSuccess(String registrationId, boolean isNewRegistration) {

                                    Log.d("Registration id", "received");
                                    // The new registration id is kept in
                                    // Language.app_current_token and also sent to the server.
                                    Language.app_current_token=registrationId;

                                    String os="Android";
                                    String modelName=getDeviceName();
                                    String _lan;

                                    // Any language other than "eng" is reported as "es".
                                    if(Language.selected_language.equals("eng")){
                                        _lan="en";
                                    }
                                    else {
                                        _lan="es";
                                    }

                                    PackageInfo pInfo = null;
                                    try {
                                        pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    String version = pInfo.versionName;


                                    // When generalVariables.incompatible_Version is set, the OS
                                    // label "android-incompatible" is sent instead of "Android".
                                    if(generalVariables.incompatible_Version){os="android-incompatible";}
                                    requestTokenRegistration("https://app.company.example/ibew"+myLocal.getLocalNumber()+"/api.php/post/device2",myUser.card_number, myUser.password,registrationId,os,modelName,_lan,version);
                                }

                                @Override
                                public void onFailure(String ex) {
                                    super.onFailure(ex);
                                }
                            });

                            //Initialize properties related to user profile.
                            requestUserInformation("https://app.company.example/ibew"+myLocal.getLocalNumber()+"/api.php/get/member",myUser.card_number, myUser.password);




                        }
                        else {
                            // The server replied but not with success. Both fields are cleared,
                            // and userNumber is skipped when it was never assigned, as on the
                            // automatic path.
                            Toast.makeText(getApplicationContext(),Language.referral_AccessDenied, Toast.LENGTH_LONG).show();
                            if (userNumber != null) {
                                userNumber.setText("");
                            }
                            userPassword.setText("");

                        }
                    }
                    else {
                        updateDisplay01(Language.referral_AccessDenied);
                    }
                }
            }

            /**
             * Downloads the background image from the URL passed to requestData and decodes it
             * into a Bitmap.
             */
            class myTask extends AsyncTask<String, String, Bitmap> {

                protected void onPreExecute() {

                }

                protected Bitmap doInBackground(String... params) {
                    String content = params[0];
                    Bitmap bitmap=null;
                    InputStream in;
                    try {
                        in = new URL(content).openStream();
                        bitmap= BitmapFactory.decodeStream(in);
                        // The decoded bitmap is stored in myLocal from the background thread as
                        // well as returned. An IOException leaves the result null.
                        myLocal.setBitmap(bitmap);
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return bitmap;
                }
                protected void onProgressUpdate(String ... values) {

                }
                protected void onPostExecute(Bitmap result) {
                    // A failed download or decode returns null and keeps the layout's own
                    // background.
                    if (result != null) {
                        updateDisplay("BG", result);

                    }
                }
            }
            /**
             * Posts a password-reset request and turns the server's status string into a toast.
             */
            class RequestForgetPasswordTask extends AsyncTask<String, String, String> {

                @Override
                protected void onPreExecute() {

                }

                @Override
                protected String doInBackground(String... params) {
                    String content=null;
                    try {
                        content = HttpManager.getPostRequest_forgetPassword(params[0], params[1]);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    return content;
                }

                @Override
                protected void onPostExecute(String result) {
                    // the request failed with an I/O error
                    if (result == null) {
                        return;
                    }
                    // "403" means no email is on file and "400" an invalid card number. Any other
                    // reply without the success marker shows nothing.
                    if (result.equals("403")) {
                        Toast.makeText(authentication.this, " Unable to complete password reset request. There is no email on file.", Toast.LENGTH_LONG).show();
                    } else if (result.equals("400")){
                        Toast.makeText(authentication.this, "Invalid Card Number", Toast.LENGTH_LONG).show();
                    } else
                        if(result.contains("\"success\":1")){
                            Toast.makeText(authentication.this,"Email has been sent!", Toast.LENGTH_LONG).show();
                        }

                }
            }






            /**
             * Passes the local number, credentials and the forwarded "url" extra to IBEWActivity.
             * finish() closes this screen, so back does not return to the login screen.
             */
            public void executeHomeIntent(){
                Intent homeIntent = new Intent(getApplicationContext(),IBEWActivity.class);
                homeIntent.putExtra("LocalNumber", myLocal.getLocalNumber());
                homeIntent.putExtra("CardNumber", myUser.card_number);
                homeIntent.putExtra("Password", myUser.password);
                homeIntent.putExtra("url", notificationCategory);
                finish();
                startActivity(homeIntent);
        }




}
