/*
 * Lets a signed-in member write a message to organizers, pick a category, and optionally attach a
 * photo and a location, then posts it to the local's server. onCreate reads the local number, card
 * number and password from the launching Intent and starts GetOrganizersRoleDataTask. When that
 * task finishes, it fills the category spinner and the index-aligned categoriesID list; if no
 * roles come back, it clears saved preferences and opens MainActivity. The camera button stores a
 * photo at imageUri, which onActivityResult shows in mImageView. The send menu item hex-encodes
 * that view, reads GPS if asked, and starts SendLocationToOrganizersTask.
 */
package com.briratec.localhub.localhub;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.briratec.localhub.localhub.model.OrganizerRole;
import com.briratec.localhub.localhub.parser.JSONParser;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendToOrganizerActivity extends AppCompatActivity {

    /**
     * Parsed roles from the last fetch; written on the background thread in doInBackground.
     */
    List<OrganizerRole> roles;
    GPSTracker gps;
    /**
     * Filled by getGPSInformation, or set to 0 when the location checkbox is off; sent as text
     * through String.valueOf, so 0 becomes "0.0".
     */
    double latitude;
    double longitude;
    /**
     * Intent extras read in onCreate and reused for both the roles request and the message post.
     */
    String retrieved_local_number;
    String retrieved_user_card_number;
    String retrieved_user_password;

    CheckBox addLocation_checkbox;
    Spinner category_spinner;
    TextView title;
    EditText content_editText;
    /**
     * Spinner labels and their role ids are appended together in onPostExecute, so the spinner
     * position of a label is also the index of its id in categoriesID.
     */
    ArrayList<String> categories = new ArrayList<String>();
    ArrayList<String> categoriesID = new ArrayList<String>();

    /**
     * English category name to a numeric id kept as a string, for example "Government" to "23".
     */
    Map<String,String> map = new HashMap<String, String>();
    /**
     * English category name to the matching Language text.
     */
    Map<String,String> spanish_map = new HashMap<String, String>();

    TextView message;
    AlertDialog alertDialog;
    /**
     * spinner_counter counts the Organizer roles added so far; default_spinner keeps the counter
     * value of the role flagged as default, and stays 0 if none is flagged.
     */
    int spinner_counter = 0;
    int default_spinner = 0;

    /**
     * Lookup table for bytesToHex: index 0 to 15 gives the uppercase hex digit.
     */
    protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    ////////////////For Camera Activity /////////////
    private static final int CAM_REQUEST = 1313;
    Button btn_choose_image;
    /**
     * MediaStore row created just before the camera starts; the camera writes the photo there and
     * onActivityResult reads it back.
     */
    Uri imageUri;


    /**
     * Builds the screen with Language texts, fills both category maps, reads the extras, starts
     * the roles fetch, wires the camera button and asks for permissions.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_to_organizer);

        title = (TextView) findViewById(R.id.textView);
        title.setText(Language.referral_TypeYourMessageDescriptionBelow);
        addLocation_checkbox = (CheckBox) findViewById(R.id.includeLocationInformationCheckbox);
        addLocation_checkbox.setText(Language.referral_addLocation);

        message = (TextView) findViewById(R.id.textView2);
        message.setText(Language.referral_ChooseCategory);

        content_editText = (EditText) findViewById(R.id.content_editText);
        content_editText.setHint(Language.referral_Message);

        map.put("Atomic Research Service", "10");
        map.put("Alarm and Signal", "11");
        map.put("Bridge Operators", "12");
        map.put("Communications", "13");
        map.put("Cable Television", "14");
        map.put("Cranemen", "15");
        map.put("Cable Splicers", "16");
        map.put("Electrical Equipment Service", "17");
        map.put("Electrical Inspection", "18");
        map.put("Electrical Manufacturing", "19");
        map.put("Electric Signs", "20");
        map.put("Electronic Technicians", "21");
        map.put("Fixture Manufacturing", "22");
        map.put("Government", "23");
        map.put("Inside", "24");
        map.put("Instrument Technicians", "25");
        map.put("Line Clearance Tree Trimming", "26");
        map.put("Lightning Protection Technicians", "27");
        map.put("Marine", "28");
        map.put("Maintenance and Operation", "29");
        map.put("Manufacturing Office Workers", "30");
        map.put("Motion Picture Studios", "31");
        map.put("Maintenance", "32");
        map.put("Nuclear Service Technician", "33");
        map.put("Outside", "34");
        map.put("Powerhouse", "35");
        map.put("Professional Engineers and Technicians", "36");
        map.put("Professional Technical and Clerical", "37");
        map.put("Railroad", "38");
        map.put("Radio Television Broadcasting", "39");
        map.put("Radio Television Manufacturing", "40");
        map.put("Radio Television Service", "41");
        map.put("Shopmen", "42");
        map.put("Sign Erectors", "43");
        map.put("Service Operation","44");
        map.put("Sound and Public Address", "45");
        map.put("Sound Technicians", "46");
        map.put("Telephone", "47");
        map.put("Transportation Manufacturing", "48");
        map.put("Utility", "49");
        map.put("Utility Office Workers", "50");
        map.put("Warehouse and Supply", "51");
        map.put("Classification Not Applicable", "52");

        spanish_map.put("Atomic Research Service", Language.referral_AtomicResearchService);
        spanish_map.put("Alarm and Signal", Language.referral_AlarmAndSignal);
        spanish_map.put("Bridge Operators", Language.referral_BridgeOperators);
        spanish_map.put("Communications", Language.referral_Communications);
        spanish_map.put("Cable Television", Language.referral_CableTelevision);
        spanish_map.put("Cranemen", Language.referral_Cranemen);
        spanish_map.put("Cable Splicers", Language.referral_CableSplicers);
        spanish_map.put("Electrical Equipment Service", Language.referral_ElectricalEquipmentService);
        spanish_map.put("Electrical Inspection", Language.referral_ElectricalInspection);
        spanish_map.put("Electrical Manufacturing", Language.referral_ElectricalManufacturing);
        spanish_map.put("Electric Signs", Language.referral_ElectricSigns);
        spanish_map.put("Electronic Technicians", Language.referral_ElectronicTechnicians);
        spanish_map.put("Fixture Manufacturing", Language.referral_FixtureManufacturing);
        spanish_map.put("Government", Language.referral_Government);
        spanish_map.put("Inside", Language.referral_Inside);
        spanish_map.put("Instrument Technicians", Language.referral_InstrumentTechnicians);
        spanish_map.put("Line Clearance Tree Trimming", Language.referral_LineClearanceTreeTrimming);
        spanish_map.put("Lightning Protection Technicians", Language.referral_LightningProtectionTechnicians);
        spanish_map.put("Marine", Language.referral_Marine);
        spanish_map.put("Maintenance and Operation", Language.referral_MaintenanceandOperation);
        spanish_map.put("Manufacturing Office Workers", Language.referral_ManufacturingOfficeWorkers);
        spanish_map.put("Motion Picture Studios", Language.referral_MotionPictureStudios);
        spanish_map.put("Maintenance", Language.referral_Maintenance);
        spanish_map.put("Nuclear Service Technician", Language.referral_NuclearServiceTechnician);
        spanish_map.put("Outside", Language.referral_Outside);
        spanish_map.put("Powerhouse", Language.referral_Powerhouse);
        spanish_map.put("Professional Engineers and Technicians", Language.referral_ProfessionalEngineersandTechnicians);
        spanish_map.put("Professional Technical and Clerical", Language.referral_ProfessionalTechnicalandClerical);
        spanish_map.put("Railroad", Language.referral_Railroad);
        spanish_map.put("Radio Television Broadcasting", Language.referral_RadioTelevisionBroadcasting);
        spanish_map.put("Radio Television Manufacturing", Language.referral_RadioTelevisionManufacturing);
        spanish_map.put("Radio Television Service", Language.referral_RadioTelevisionService);
        spanish_map.put("Shopmen", Language.referral_Shopmen);
        spanish_map.put("Sign Erectors", Language.referral_SignErectors);
        spanish_map.put("Service Operation", Language.referral_ServiceOperation);
        spanish_map.put("Sound and Public Address", Language.referral_SoundTechnicians);
        spanish_map.put("Sound Technicians", Language.referral_SoundTechnicians);
        spanish_map.put("Telephone", Language.referral_Telephone);
        spanish_map.put("Transportation Manufacturing", Language.referral_TransportationManufacturing);
        spanish_map.put("Utility", Language.referral_Utility);
        spanish_map.put("Utility Office Workers", Language.referral_UtilityOfficeWorkers);
        spanish_map.put("Warehouse and Supply", Language.referral_WarehouseandSupply);
        spanish_map.put("Classification Not Applicable", Language.referral_ClassificationNotApplicable);


        // These must be read before requestOrganizersRole, because both the roles URL and the
        // task's credentials use them.
        retrieved_local_number = getIntent().getStringExtra("LocalNumber");
        retrieved_user_card_number = getIntent().getStringExtra("CardNumber");
        retrieved_user_password = getIntent().getStringExtra("Password");

        //get role associated for current user
        category_spinner = (Spinner) findViewById(R.id.category_spinner);
        // The fetch is asynchronous, so the spinner stays empty until onPostExecute runs; the send
        // handler guards against that with INVALID_POSITION.
        requestOrganizersRole("https://api.example/ibew" + retrieved_local_number + "/api.php/get/roles/organizer");

         ///////////////////Camera Information///////////////////
        mImageView = (ImageView) findViewById(R.id.photo_content_to_organizers_image_view);
        btn_choose_image = (Button) findViewById(R.id.take_photo_for_sending_to_organizer_button);
        btn_choose_image.setText(Language.referral_TakePhoto);
        // Clicking starts the camera through btnTakePhotoClicker; the result comes back to
        // onActivityResult under CAM_REQUEST.
        btn_choose_image.setOnClickListener(new btnTakePhotoClicker());


        // On API 23 and above, location and storage permissions are requested at runtime with
        // request code 200; on older versions only a reminder toast is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
            int permsRequestCode = 200;
            requestPermissions(perms, permsRequestCode);
        } else {
            Toast.makeText(this, "Please make sure this app can access the following permissions : Approximate location & Camera ", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Adds the single send item. Its title depends on the local number, so the LocalNumber extra
     * must be present, because equals is called on it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String titleMessage;

        if (retrieved_local_number.equals("1260"))
            titleMessage = menuItem.ibew1260_menu_sendToOrganizer;
        else
            titleMessage = Language.referral_SendToOrganizer;

        // Group 0, item id 0, order 0; onOptionsItemSelected matches this item through case 0.
        menu.add(0, 0, 0, titleMessage)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }
    ////For encode image
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }


    /**
     * Hex text of the JPEG sent with the message; rebuilt on every send.
     */
    String encodedImage;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case 0:
                // No category is chosen until the roles load, nor when none is an Organizer's.
                if (category_spinner.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
                    Toast.makeText(getApplicationContext(), Language.referral_ChooseCategory, Toast.LENGTH_LONG).show();
                    break;
                }
                //convert photo taken to hex code
                if (hasImage) {
                    mImageView.buildDrawingCache();
                    Bitmap bm = mImageView.getDrawingCache();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] b = baos.toByteArray();
                    encodedImage = bytesToHex(b);
                } else {
                    // Without a photo, the black drawable is shown and encoded instead, so every
                    // post carries an image; hasImage is then set so later sends encode the view
                    // as it stands.
                    mImageView.setImageResource(R.drawable.black);
                    mImageView.buildDrawingCache();
                    Bitmap bm = mImageView.getDrawingCache();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] b = baos.toByteArray();
                    encodedImage = bytesToHex(b);
                    hasImage = true;

                }

                // The local category_spinner hides the field but finds the same view by id.
                content_editText = (EditText) findViewById(R.id.content_editText);
                Spinner category_spinner = (Spinner) findViewById(R.id.category_spinner);

                //Get location if needed.
                if (addLocation_checkbox.isChecked()) {
                    getGPSInformation();
                } else {
                    latitude = 0;
                    longitude = 0;
                }

                //send it to server
                sendLocationToOrganizers("https://api.example/ibew" + retrieved_local_number + "/api.php/post/messages/organizer",
                        retrieved_user_card_number,
                        retrieved_user_password,
                        encodedImage,
                        String.valueOf(latitude),
                        String.valueOf(longitude),
                        content_editText.getText().toString(),
                        categoriesID.get(category_spinner.getSelectedItemPosition()));//Category
                // The category id is taken from categoriesID at the spinner's position, which
                // relies on the two lists staying aligned.
                break;
        }

        // Every item, including the send item, ends by returning the superclass result.
        return super.onOptionsItemSelected(item);
    }

    private static final int PICK_FROM_CAMERA = 1;
    private static final int PICK_FROM_FILE = 2;
    /**
     * Set in onCreate; shows the captured photo or the black placeholder.
     */
    ImageView mImageView;
    Bitmap thumbnail;
    String imageurl;
    /**
     * Set by a successful camera result or by the first send without a photo.
     */
    boolean hasImage;
    Uri imageCaptureUri;

    /**
     * Only CAM_REQUEST with RESULT_OK is handled, so a cancelled capture keeps the previous image.
     * The photo is loaded from imageUri, shown, and its file path recorded; invalidateOptionsMenu
     * makes onCreateOptionsMenu run again. Any exception while loading is only printed, and the
     * view stays unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {


            case CAM_REQUEST:
                if (resultCode == RESULT_OK) {
                    try {

                        thumbnail = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                        mImageView.setImageBitmap(thumbnail);
                        imageurl = getRealPathFromURI(imageUri);
                        hasImage = true;
                        invalidateOptionsMenu();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }

        }
    }

    /**
     * Queries the DATA column for the content URI and returns its value from the first row, which
     * is the image's file path.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }


    /**
     * Runs on THREAD_POOL_EXECUTOR, so the fetch does not wait behind other AsyncTasks on the
     * serial executor.
     */
    private void requestOrganizersRole(String uri)
    {
        GetOrganizersRoleDataTask task = new GetOrganizersRoleDataTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri);
    }


    class GetOrganizersRoleDataTask extends AsyncTask<String, String, List<OrganizerRole>> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected List<OrganizerRole> doInBackground(String... params) {
            // Posts the card number and password to the roles URL; the reply is JSON text on
            // success.
            String content = HttpManager.getPostData(params[0],
                    retrieved_user_card_number,
                    retrieved_user_password,
                    "Language Dependent");

            // "401" means the credentials were rejected; no answer at all is taken the same way
            if (content == null || content.equals("401"))
                return null;
            else{
                // The parsed list is both stored in roles and passed to onPostExecute.
                roles = JSONParser.organizereRoleInformationParseProcess(content);
                return roles;
            }
        }

        /**
         * Runs on the UI thread, so it may touch the spinner and start activities.
         */
        @Override
        protected void onPostExecute(List<OrganizerRole> result) {

            if (result != null) {
                //Put them in the dropdown.
                for (OrganizerRole role : result) {
                    // Only roles named exactly "Organizer" are kept. For example, with Organizer
                    // A, Member B and Organizer C where C is default, categories becomes [A, C],
                    // categoriesID becomes [id A, id C] and default_spinner becomes 1.
                    if (role.name.equals("Organizer")) {
                        categories.add(role.role_class);
                        categoriesID.add(role.id);

                        if((role.defualt))
                            default_spinner = spinner_counter;

                        spinner_counter++;
                    }
                }

                // The raw ArrayAdapter shows each role_class with the spinner_item layout.
                ArrayAdapter adapter01 = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item, categories);

                category_spinner.setAdapter(adapter01);

                // The listener does nothing; the selection is read only when the send item is
                // tapped.
                category_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                category_spinner.setSelection(default_spinner);


                // Reads the location once the roles arrive, so coordinates are ready, or the
                // settings prompt appears, before the user sends.
                getGPSInformation();

            } else {
                // With rejected credentials or no reply, all entries in PREF_FILE are cleared;
                // commit writes them at once, then MainActivity is started, while this activity is
                // left in the back stack.
                Toast.makeText(getApplicationContext(), Language.referral_invalidVredentials, Toast.LENGTH_LONG).show();

                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(getString(R.string.PREF_FILE), MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.clear();
                editor.commit();

                Intent backToFirstIntent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(backToFirstIntent);
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }
    }


    /**
     * Makes a new GPSTracker on each call. When no location is available it shows the settings
     * alert, and latitude and longitude keep their previous values, which are 0 at first.
     */
    private void getGPSInformation()
    {
        // create class object
        gps = new GPSTracker(this);

        // check if GPS enabled
        if (gps.canGetLoaction()) {

            latitude = gps.getLatitude();
            longitude = gps.getLongtitude();
        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gps.showSettingAlert();
        }
    }

    /**
     * A non-empty message shows a wait dialog and starts the post; an empty one only shows a
     * toast, and nothing is sent.
     */
    private void sendLocationToOrganizers(String uri, String user_card_number, String user_password, String hex_image, String lat, String lng, String content, String category)
    {

        if (!content.isEmpty() && content != null)
        {

            //ShowProgressBar
            alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle(Language.referral_UpdatingInformation);
            alertDialog.setMessage(Language.referral_PleaseWait);
            alertDialog.show();

            SendLocationToOrganizersTask task = new SendLocationToOrganizersTask();
            // The parameter order here fixes the params indexes read in doInBackground.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri, user_card_number, user_password, hex_image, lat, lng, content, category);

        }
        else if (content.isEmpty())
        {
            Toast.makeText(getApplicationContext(), Language.referral_InCompleteMessage, Toast.LENGTH_LONG).show();
        }
    }

    class SendLocationToOrganizersTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {


            // params 0 to 7 are the URL, card number, password, hex image, latitude, longitude,
            // message text and category id.
            String content =HttpManager.postData_sendLoactionToOrganizer(params[0], params[1], params[2], params[3], params[4], params[5], params[6], params[7]);
            return content;
        }

        @Override
        protected void onPostExecute(String result) {

            // The server's reply text is checked by substring, not parsed as JSON.
            if (result != null && !(result.isEmpty()))
            {
                // Only a "success":1 answer counts as success.
                if(result.contains("\"success\":1")) {
                    Toast.makeText(getApplicationContext(), Language.referral_MessageHasBeenSent, Toast.LENGTH_LONG).show();

                    // The dialog is dismissed before finish in both the success and the failure
                    // branch, so either answer closes the screen.
                    alertDialog.dismiss();
                    finish();
                }
                else
                {
                    Toast.makeText(getApplicationContext(), Language.referral_Failure, Toast.LENGTH_LONG).show();

                    alertDialog.dismiss();
                    finish();
                }
            }
            else
            {
                // No answer: the screen stays open with the message, so it can be sent again.
                Toast.makeText(getApplicationContext(), Language.referral_PleaseTryLater, Toast.LENGTH_LONG).show();
                // Dismissing without finish keeps the typed message and chosen photo for another
                // try.
                alertDialog.dismiss();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }
    }

    class btnTakePhotoClicker implements View.OnClickListener {
        /**
         * Inserts an empty MediaStore image row to get a URI and passes it as EXTRA_OUTPUT, so the
         * camera saves the full image there. If anything throws, the camera starts without an
         * output URI, and onActivityResult then reads whatever imageUri already held.
         */
        public void onClick(View v) {
            try {

                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                imageUri = getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, CAM_REQUEST);
            } catch (Exception e) {

                Intent cameraIntent = new Intent(
                        android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAM_REQUEST);
            }

        }
    }

    /**
     * True on API 21 (Lollipop) and above.
     */
    private boolean isUpperOrEqualsToLollipop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            return true;
        return false;
    }
}
