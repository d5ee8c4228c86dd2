/*
 * Screen for creating a certificate: it collects a title, a description, three dates and front and
 * back images, posts them to a server, then closes. onCreate reads the local number, card number
 * and password from the launching intent, starts a background fetch of title presets that fills
 * the types array, and makes the title field open a preset picker. onStart makes the date fields
 * open a date picker and the two image buttons open a camera-or-gallery chooser. onActivityResult
 * sends each image to the front or back view according to frontSideImageOrBackSide, and sets the
 * flags that onCreateOptionsMenu checks before it adds the save item. Choosing save encodes both
 * images as hex JPEG text, fills default values in uploadingCertificate, and hands ten strings to
 * an AsyncTask whose result picks the toast shown before the activity finishes.
 */
package com.briratec.localhub.localhub;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.briratec.localhub.localhub.parser.JSONParser;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * State lives in fields shared by the lifecycle methods, the listeners and the tasks. Everything
 * runs on the main thread except the two doInBackground methods, which use only their parameters
 * and static helpers.
 */
public class NewCertificateActivity extends AppCompatActivity {

    ImageView certificateImageView;
    ImageView certificateBackImageView;
    Button addCertificateImageButton;
    Button addCertificateBackImageButton;

    EditText certifiedDate;
    EditText expiryDate;
    EditText renewalDate;
    /**
     * Set only by the front-side result handler: true after a front image was read into
     * certificateImageView, false after a failed read. It is one of the flags that must all be
     * true for save to appear.
     */
    boolean isCertificateImagePicked = false;

    EditText certificate_title_editText;

    EditText certificate_description_editText;
    EditText certificate_certified_editText;
    EditText certificate_expiry_editText;
    EditText certificate_renewal_editText;


    TextView titleLabel;
    TextView descriptionLabel;
    TextView certifiedLabel;
    TextView expiryLabel;
    TextView renewalLabel;
    TextView titleAndDeslabel;
    TextView dateAndTimelabel;

    /**
     * Request code for gallery picks. The front and back buttons both use it and CAM_REQUEST, so
     * the request code alone never tells which side a result belongs to.
     */
    private static final int RESULT_LOAD_IMAGE = 1;
    /**
     * Written by whichever image button was tapped last, before its chooser opens.
     * onActivityResult compares it with "Front" and treats any other value as the back side.
     */
    String frontSideImageOrBackSide = "Front";

    /**
     * Uri of the MediaStore row created just before a camera launch. The camera writes the photo
     * there and the CAM_REQUEST branch reads it back, so the field must keep its value between the
     * launch and the result.
     */
    Uri imageUri;
    // Request code for camera capture
    private static final int CAM_REQUEST = 1313;

    /**
     * Progress dialog created when save is chosen. The upload task's onPostExecute dismisses it,
     * so it must be assigned before that task starts.
     */
    AlertDialog alertDialog;
    /**
     * Uppercase hex digits indexed by a nibble value from 0 to 15, used by bytesToHex.
     */
    protected final static char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Values from the launching intent. The local number is part of both server paths, and the
     * card number and password are sent with the upload.
     */
    String retrieved_local_number;
    String retrieved_user_card_number;
    String retrieved_user_password;
    /**
     * Menu gating flags. front_side_selected turns true on any front result. The three date flags
     * turn true when their field gains focus, whether or not a date is then picked.
     * back_side_selected decides whether the back view or the front view is encoded as the back
     * image.
     */
    Boolean front_side_selected = false;
    Boolean back_side_selected = false;
    Boolean certied_date_selected = false;
    Boolean expiration_date_selected = false;
    Boolean renewal_date_selected = false;
    
    /**
     * Last bitmap read from a camera capture. It is only handed to an image view.
     */
    Bitmap bp;

    /**
     * Items of the title preset dialog. Until the preset task finishes, this holds 100 null slots.
     * After that, the task replaces it with the parsed titles, with "Other" last.
     */
    String[] types = new String[100];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_certificate);

        // Read before the preset request below, because that request builds its path from the
        // local number.
        retrieved_local_number = getIntent().getStringExtra("LocalNumber");
        retrieved_user_card_number = getIntent().getStringExtra("CardNumber");
        retrieved_user_password = getIntent().getStringExtra("Password");

        // Starts the preset fetch at once, so the list is usually ready before the title field is
        // tapped. The call returns immediately, and types is swapped later on the main thread.
        requestCertificatePresetsInfo("https://localhub.example/ibew" +
                retrieved_local_number + "/api.php/get/certificate-title-presets");

        certificate_title_editText = (EditText)findViewById(R.id._certificate_title_editText);


        // Tapping the title field opens a list of presets instead of going straight to typing.
        certificate_title_editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder b = new AlertDialog.Builder(NewCertificateActivity.this);
                b.setTitle("Presets");
                // which is the tapped index into the types array as it stood when this dialog was
                // built.
                b.setItems(types, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The == and != tests compare references. They match the "Other" entry
                        // because that entry was added from a literal in this class, and Java
                        // interns equal string literals, so it is the same object. Choosing Other
                        // seeds the field with "Other - " for the user to finish.
                        certificate_title_editText.setText(types[which]=="Other"?"Other - ":types[which]);                

                        // A real preset stops the field from taking focus, which blocks typing.
                        // Other makes it focusable again and puts the cursor after the seeded
                        // text.
                        if (types[which]!="Other"){
                            certificate_title_editText.setCursorVisible(false);
                            certificate_title_editText.setFocusable(false);
                        }

                        else {
                            certificate_title_editText.setSelection(certificate_title_editText.getText().length());
                            certificate_title_editText.setCursorVisible(true);
                            certificate_title_editText.setFocusableInTouchMode(true);
                            certificate_title_editText.setFocusable(true);
                        }
                    }
                });
                b.show();
            }
        });

        certificate_description_editText = (EditText)findViewById(R.id.certificate_description_editText);

        certificate_certified_editText = (EditText)findViewById(R.id.certificate_certified_date_editText);
        certificate_renewal_editText = (EditText)findViewById(R.id.certificate_renewal_date_editText);
        certificate_expiry_editText = (EditText)findViewById(R.id.certificate_expiry_date_editText);


        // Hints and label texts come from static strings in Language rather than from layout
        // resources.
        certificate_title_editText.setHint(Language.referral_PleaseWritetheTitleHere);
        certificate_description_editText.setHint(Language.referral_EnterDescriptionHere );
        certificate_certified_editText.setHint(Language.referral_TouchHereToSelectADate);
        certificate_expiry_editText.setHint(Language.referral_TouchHereToSelectADate);
        certificate_renewal_editText.setHint(Language.referral_TouchHereToSelectADate);


        titleLabel = (TextView) findViewById(R.id.certificateTitleLabel);
        descriptionLabel = (TextView)findViewById(R.id.certificateDescriptionLabel);
        certifiedLabel = (TextView) findViewById(R.id.certificateCertifiedDateLabel);
        expiryLabel =(TextView)  findViewById(R.id.certificateExpiryDatelabel);
       renewalLabel = (TextView) findViewById(R.id.certificateRenewalDateLabel);
        titleAndDeslabel  = (TextView)  findViewById(R.id.titleAndDesTextView);
        dateAndTimelabel  = (TextView)  findViewById(R.id.DateAndTimeTextView);

        titleLabel.setText(Language.referral_Title);
        descriptionLabel.setText(Language.referral_Description);
        certifiedLabel.setText(Language.referral_CertifiedDate);
        expiryLabel.setText(Language.referral_ExpDate);
        renewalLabel.setText(Language.referral_RenewalDate);
        titleAndDeslabel.setText(Language.referral_TitleAndDescription);
        dateAndTimelabel.setText(Language.referral_DateAndTime);

    }

    /**
     * Save requires a successfully read front image, a front result, and all three date fields
     * focused at least once. The back image is optional.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Add the save item only once images and dates have been chosen.
        if (isCertificateImagePicked == true & front_side_selected == true & certied_date_selected == true & expiration_date_selected == true & renewal_date_selected == true) {

            // Menu.NONE is used for group, id and order, so the save item has id 0, which
            // onOptionsItemSelected checks. Each invalidateOptionsMenu call elsewhere rebuilds the
            // menu and runs this test again.
            menu.add(Menu.NONE, Menu.NONE, Menu.NONE, Language.referral_Save)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Turns each byte into two uppercase hex digits, high nibble first, so the output is twice the
     * input length and an empty array gives an empty string. Masking with 0xFF first maps a
     * negative byte into 0 to 255: byte -81 becomes 175, whose nibbles 10 and 15 give "AF".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Get the ID of the selected item
        int id = item.getItemId();

        // The save item is the only item added, so id 0 means save.
        if (id == Menu.NONE) {
            // Stored in the field so that the upload task can dismiss it when the server answers.
            alertDialog = new AlertDialog.Builder(NewCertificateActivity.this).create();
            alertDialog.setTitle(Language.referral_SavingCertificate);
            alertDialog.setMessage(Language.referral_PleaseWait);
            alertDialog.show();




            // Encodes what the front view shows, taken from its drawing cache, as JPEG at quality
            // 100 and then as hex text. certificateImageView is assigned only in onActivityResult,
            // and the save item appears only after that has set isCertificateImagePicked.
            certificateImageView.buildDrawingCache();
            Bitmap bm=certificateImageView.getDrawingCache();
            ByteArrayOutputStream baos=new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); // bm is the bitmap object
            byte[]    b=baos.toByteArray();
            String encodedImage = bytesToHex(b);

            String b_encodedImage;
            // Without a back image, the front view is encoded a second time, so a back image
            // string is always sent.
            if (back_side_selected) {
                certificateBackImageView.buildDrawingCache();
                Bitmap b_bm = certificateBackImageView.getDrawingCache();
                ByteArrayOutputStream b_baos = new ByteArrayOutputStream();
                b_bm.compress(Bitmap.CompressFormat.JPEG, 100, b_baos); // bm is the bitmap object
                byte[] b_b = b_baos.toByteArray();
                b_encodedImage = bytesToHex(b_b);
            }
            else{
                certificateImageView.buildDrawingCache();
                Bitmap b_bm=certificateImageView.getDrawingCache();
                ByteArrayOutputStream b_baos=new ByteArrayOutputStream();
                b_bm.compress(Bitmap.CompressFormat.JPEG, 100, b_baos); // bm is the bitmap object
                byte[]    b_b=b_baos.toByteArray();
                b_encodedImage = bytesToHex(b_b);
            }

            // These locals look up the same views the fields already hold, and they shadow those
            // fields for the call below.
            EditText certificate_title_editText = (EditText)findViewById(R.id._certificate_title_editText);
            EditText certificate_description_editText = (EditText)findViewById(R.id.certificate_description_editText);

            EditText certificate_certified_editText = (EditText)findViewById(R.id.certificate_certified_date_editText);
            EditText certificate_renewal_editText = (EditText)findViewById(R.id.certificate_renewal_date_editText);
            EditText certificate_expiry_editText = (EditText)findViewById(R.id.certificate_expiry_date_editText);

            // Arguments follow uploadingCertificate's parameter order, with the back image last,
            // after the renewal date.
            uploadingCertificate("https://localhub.example/ibew" +
                    retrieved_local_number + "/api.php/post/certificates", retrieved_user_card_number
                    , retrieved_user_password, encodedImage,
                    certificate_title_editText.getText().toString(),
                    certificate_description_editText.getText().toString(),
                    certificate_certified_editText.getText().toString(),
                    certificate_expiry_editText.getText().toString(),
                    certificate_renewal_editText.getText().toString(), b_encodedImage);


        }
        // The super call's result is returned for every item, save included.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills defaults, then starts the upload. Line breaks in the title and description become
     * spaces, and empty values get Language placeholders. Empty certified and expiry dates become
     * today, while an empty renewal date is sent unchanged.
     */
    private void uploadingCertificate(String uri, String user_card_number, String user_password,
                                      String hex_image, String title, String description, String certifiedDate,
                                      String expiryDate, String renwaldate, String back_hex_image) {

        if (title.equals(""))
            title = Language.referral_UntitledCertificate;
        title = title.replace("\n", " ");


        if (description.equals(""))
            description = Language.referral_NoDescription;
        description = description.replace("\n", " ");

        // Calendar.MONTH counts from 0, hence the +1, and month and day are zero-padded to two
        // digits. For example, month index 2 and day 5 become 3 and 5, padded to "03" and "05",
        // giving year-03-05.
        if (certifiedDate.equals("")) {
            Calendar c = Calendar.getInstance();
            int day = c.get(Calendar.DAY_OF_MONTH);
            int month = c.get(Calendar.MONTH);
            int year = c.get(Calendar.YEAR);

            month = month + 1;

            String monthStringValue;

            if (month < 10) {
                monthStringValue = "0" + String.valueOf(month);
            } else {
                monthStringValue = String.valueOf(month);
            }

            String dayStringValue;
            if (day < 10) {
                dayStringValue = "0" + String.valueOf(day);
            } else {
                dayStringValue = String.valueOf(day);
            }

            certifiedDate = year + "-" + monthStringValue + "-" + dayStringValue;
        }

        // Builds today's date the same way as above, for the expiry date.
        if (expiryDate.equals("")) {
            Calendar c = Calendar.getInstance();
            int day = c.get(Calendar.DAY_OF_MONTH);
            int month = c.get(Calendar.MONTH);
            int year = c.get(Calendar.YEAR);

            month = month + 1;


            String monthStringValue;

            if (month < 10) {
                monthStringValue = "0" + String.valueOf(month);
            } else {
                monthStringValue = String.valueOf(month);
            }

            String dayStringValue;
            if (day < 10) {
                dayStringValue = "0" + String.valueOf(day);
            } else {
                dayStringValue = String.valueOf(day);
            }

            expiryDate = year + "-" + monthStringValue + "-" + dayStringValue;
        }

        // The ten strings must stay in this order, because doInBackground reads them by index 0 to
        // 9. The thread-pool executor lets the upload run alongside the preset task instead of
        // queueing behind it.
        uploadingCertificateTask task = new uploadingCertificateTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri, user_card_number, user_password
                , hex_image, title, description, certifiedDate, expiryDate, renwaldate, back_hex_image);
    }

    @Override
    protected void onStart() {
        // The listeners below are set here, so they are set again each time the activity becomes
        // visible. Each setter replaces the listener it set before.
        super.onStart();

        certifiedDate = (EditText)findViewById(R.id.certificate_certified_date_editText);
        // Fires on gaining focus by any means. The flag is set and the menu rebuilt before the
        // picker opens, and the picker is given the focused field view.
        certifiedDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    certied_date_selected = true;

                    invalidateOptionsMenu();

                    DatePickerDialogBox dialog = new DatePickerDialogBox(v);
                    FragmentTransaction ft =getFragmentManager().beginTransaction();
                    dialog.show(ft, "DatePicker");
                }

            }
        });
        // Same pattern for the expiry field, setting expiration_date_selected.
        expiryDate = (EditText)findViewById(R.id.certificate_expiry_date_editText);
        expiryDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    expiration_date_selected = true;
                    invalidateOptionsMenu();
                    DatePickerDialogBox dialog = new DatePickerDialogBox(v);
                    FragmentTransaction ft =getFragmentManager().beginTransaction();
                    dialog.show(ft, "DatePicker");
                }

            }
        });
        // Same pattern for the renewal field, setting renewal_date_selected.
        renewalDate = (EditText)findViewById(R.id.certificate_renewal_date_editText);
        renewalDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    renewal_date_selected = true;
                    invalidateOptionsMenu();
                    DatePickerDialogBox dialog = new DatePickerDialogBox(v);
                    FragmentTransaction ft =getFragmentManager().beginTransaction();
                    dialog.show(ft, "DatePicker");
                }

            }
        });
        // The front button records its side before showing the chooser, so the result handler
        // sends the image to the front view.
        addCertificateImageButton = (Button)findViewById(R.id.certificate_add_image_button);
        addCertificateImageButton.setText(Language.referral_uploadFrontSideImage);
        addCertificateImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frontSideImageOrBackSide = "Front";
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(NewCertificateActivity.this);
                alertDialog.setTitle(Language.referral_AddCertificateImage);
                alertDialog.setPositiveButton(Language.referral_TakePhoto,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int which) {
                                try {
                                    // Creates an empty MediaStore image row and passes its Uri as
                                    // the camera output, so the full photo lands there and is read
                                    // back through imageUri. The title and description only label
                                    // that row.
                                    ContentValues values = new ContentValues();
                                    values.put(MediaStore.Images.Media.TITLE, "New Picture");
                                    values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                                    imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                    startActivityForResult(intent, CAM_REQUEST);
                                }
                                catch(Exception ex){
                                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    startActivityForResult(cameraIntent, CAM_REQUEST);
                                }
                            }
                        });
                alertDialog.setNeutralButton(Language.referral_ChooseFromGallery,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int which) {
                                // A gallery pick returns a content Uri in the result data, which
                                // onActivityResult turns into a file path.
                                Intent i = new Intent(
                                        Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(i, RESULT_LOAD_IMAGE);
                            }
                        });
                alertDialog.show();
            }
        });

        // Mirrors the front button; only the side value, the button and its label differ.
        addCertificateBackImageButton = (Button)findViewById(R.id.certificate_add_back_image_button);
        addCertificateBackImageButton.setText(Language.referral_uploadBackSideImage);
        addCertificateBackImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frontSideImageOrBackSide = "Back";
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(NewCertificateActivity.this);
                alertDialog.setTitle(Language.referral_AddCertificateImage);
                alertDialog.setPositiveButton(Language.referral_TakePhoto,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int which) {
                                try {
                                    ContentValues values = new ContentValues();
                                    values.put(MediaStore.Images.Media.TITLE, "New Picture");
                                    values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                                    imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                    startActivityForResult(intent, CAM_REQUEST);
                                }
                                catch(Exception ex){
                                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    startActivityForResult(cameraIntent, CAM_REQUEST);
                                }
                            }
                        });
                alertDialog.setNeutralButton(Language.referral_ChooseFromGallery,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int which) {
                                Intent i = new Intent(
                                        Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(i, RESULT_LOAD_IMAGE);
                            }
                        });
                alertDialog.show();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both buttons launch the same two request codes, so this field, set by whichever button
        // opened the chooser, is the only thing that decides whether a result goes to the front or
        // the back view. The front flag below is set as soon as any result arrives, even a
        // cancelled one; the back flag only when a back image was picked and could be read.
        if (frontSideImageOrBackSide.equals("Front")) {
            front_side_selected = true;
            switch (requestCode) {
                case RESULT_LOAD_IMAGE:
                    if (resultCode == RESULT_OK) {
                        try {
                            // The picked Uri is turned into a file path through the DATA column,
                            // and the image is decoded from that path. Any exception from the
                            // lookup or the decode lands in the catch below.
                            final Uri imageUri = data.getData();
                            String[] filePathColumn = {MediaStore.Images.Media.DATA};

                            Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                            String picturePath;
                            try {
                                cursor.moveToFirst();

                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                picturePath = cursor.getString(columnIndex);
                            } finally {
                                // Closed in finally, so the cursor is released even when reading
                                // the path fails.
                                cursor.close();
                            }

                            certificateImageView = (ImageView) findViewById(R.id.certificate_image_imageView);

                            certificateImageView.setImageBitmap(BitmapFactory.decodeFile(picturePath));
                            // Hides the add button and shows the image in its place, then rebuilds
                            // the menu so save can appear.
                            addCertificateImageButton.setVisibility(View.INVISIBLE);
                            certificateImageView.setVisibility(View.VISIBLE);
                            isCertificateImagePicked = true;
                            invalidateOptionsMenu();
                        }
                        catch (Exception ex){
                            ex.printStackTrace();
                            Toast.makeText(NewCertificateActivity.this, Language.referral_Failure, Toast.LENGTH_LONG).show();
                            isCertificateImagePicked = false;
                        }
                    }
                    break;

                case CAM_REQUEST:
                    if (resultCode == RESULT_OK) {
                        try {

                            // The photo was written to the Uri passed as EXTRA_OUTPUT
                            certificateImageView = (ImageView) findViewById(R.id.certificate_image_imageView);
                            // Reads the full photo from the Uri given to the camera, not from the
                            // result data.
                            bp = MediaStore.Images.Media.getBitmap(
                                    this.getContentResolver(), imageUri);
                            certificateImageView.setImageBitmap(bp);
                            addCertificateImageButton.setVisibility(View.INVISIBLE);
                            certificateImageView.setVisibility(View.VISIBLE);
                            isCertificateImagePicked = true;
                            invalidateOptionsMenu();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(NewCertificateActivity.this, Language.referral_Failure, Toast.LENGTH_LONG).show();
                            isCertificateImagePicked = false;
                        }
                    }

            }
        }

        else{
            // Unlike the front flag, the back flag is set only for an OK result, and it is cleared
            // again below if the image can't be read.
            if (resultCode == RESULT_OK) back_side_selected = true;
            switch (requestCode) {
                case RESULT_LOAD_IMAGE:
                    if (resultCode == RESULT_OK) {
                        try {
                            final Uri imageUri = data.getData();
                            String[] filePathColumn = {MediaStore.Images.Media.DATA};

                            Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                            String picturePath;
                            try {
                                cursor.moveToFirst();

                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                picturePath = cursor.getString(columnIndex);
                            } finally {
                                cursor.close();
                            }

                            // Back results fill the separate back view and never change
                            // isCertificateImagePicked, so they don't affect whether save appears.
                            certificateBackImageView = (ImageView) findViewById(R.id.certificate_back_image_imageView);

                            certificateBackImageView.setImageBitmap(BitmapFactory.decodeFile(picturePath));
                            addCertificateBackImageButton.setVisibility(View.INVISIBLE);
                            certificateBackImageView.setVisibility(View.VISIBLE);
                            invalidateOptionsMenu();
                        }
                        catch (Exception ex){
                            ex.printStackTrace();
                            Toast.makeText(NewCertificateActivity.this, Language.referral_Failure, Toast.LENGTH_LONG).show();
                            back_side_selected = false;
                        }
                    }
                    break;

                case CAM_REQUEST:
                    if (resultCode == RESULT_OK) {
                        try {

                            // The photo was written to the Uri passed as EXTRA_OUTPUT
                            certificateBackImageView = (ImageView) findViewById(R.id.certificate_back_image_imageView);
                            bp = MediaStore.Images.Media.getBitmap(
                                    this.getContentResolver(), imageUri);
                            certificateBackImageView.setImageBitmap(bp);
                            addCertificateBackImageButton.setVisibility(View.INVISIBLE);
                            certificateBackImageView.setVisibility(View.VISIBLE);
                            invalidateOptionsMenu();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(NewCertificateActivity.this, Language.referral_Failure, Toast.LENGTH_LONG).show();
                            back_side_selected = false;
                        }
                    }

            }
        }
    }


    /**
     * Runs the upload off the main thread. Its ten string parameters go to HttpManager in order,
     * and the response text becomes the result.
     */
    class uploadingCertificateTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            // params holds, in order: path, card number, password, front hex, title, description,
            // certified date, expiry date, renewal date and back hex.
            String content = HttpManager.postData_UploadCertificate(params[0], params[1],
                    params[2], params[3], params[4], params[5], params[6], params[7], params[8], params[9]);
            return content;
        }

        @Override
        protected void onPostExecute(String result) {

            // Only a success answer counts as success; a status code or no answer is a failure.
            // The activity finishes either way.
            if (result != null && result.contains("\"success\":1")) {
                // The success toast reuses the saving message. Each branch dismisses the dialog
                // created in onOptionsItemSelected before finishing.
                Toast.makeText(getApplicationContext(), Language.referral_SavingCertificate, Toast.LENGTH_LONG).show();
                alertDialog.dismiss();
                finish();
            } else {
                Toast.makeText(getApplicationContext(), Language.referral_CertificateWasNotSaved, Toast.LENGTH_LONG).show();
                alertDialog.dismiss();
                finish();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }
    }

    /**
     * "GET" is passed as a second parameter, but the task reads only params[0].
     */
    private void requestCertificatePresetsInfo(String uri){

        CertificateTitlePresetsTask task =
                new CertificateTitlePresetsTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri, "GET");
    }

    /**
     * Fetches title presets in the background and swaps them into types on the main thread.
     */
    private class CertificateTitlePresetsTask extends AsyncTask<String, Integer, ArrayList<String>> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected ArrayList<String> doInBackground(String... params) {

            // The response text goes straight to the parser, and "Other" is appended to the list
            // it returns.
            String content = HttpManager.getData(params[0]);

            ArrayList<String> presets = JSONParser.certificateTitlePresetsProcess(content);

            // Add the "Other" option
            presets.add("Other");

            return presets;
        }

        @Override
        protected void onPostExecute(ArrayList<String> result) {

            // types is reassigned, not filled in place, so a preset dialog that is already built
            // keeps its old array; the next tap on the title field uses the new one.
            types = new String[0];

            // toArray fills this exactly sized array and returns it, so the array holds the list's
            // titles in the same order, with Other last.
            String[] stockArr = new String[result.size()];
            stockArr = result.toArray(stockArr);

            types = stockArr;
        }
    }



}
