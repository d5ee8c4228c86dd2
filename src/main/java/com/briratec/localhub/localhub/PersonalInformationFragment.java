/*
 * Shows and edits a member's personal details and profile photo. When the view is created, it
 * starts a background request for the member's record, using the card number and password passed
 * in as arguments. When that request returns, it looks up the form views, labels them, shows them
 * and fills them. If the request fails, it clears the stored preferences and opens MainActivity
 * instead. The Apply menu item copies the form into the shared user object, checks the required
 * fields, and starts an update task with or without a hex-encoded JPEG of the profile image view.
 * The isProfilePicturedPicked flag decides both which send method Apply calls and which
 * HttpManager request the update task makes; it becomes true only when onActivityResult loads a
 * camera or gallery image.
 */
package com.briratec.localhub.localhub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.briratec.localhub.localhub.model.User;
import com.briratec.localhub.localhub.parser.JSONParser;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * The views are not looked up in onCreateView, so every view field stays null until the load
 * task's onPostExecute or an Apply press looks it up.
 */
public class PersonalInformationFragment extends Fragment
{
    /** Passed-in arguments **/
    String fragment_local_number;
    /**
     * The card number and password come from the "CardNumber" and "Password" arguments and are
     * sent with every load and update request; the local number in the field above is inserted
     * into each request URL and is also passed to HttpManager by the update task.
     */
    String fragment_user_card_number;
    String fragment_user_password;

    /** UI Variables **/
    TextView firstNameText;
    /**
     * checkFields and updateDisplay read these edit-text fields directly, so one of the lookups in
     * onOptionsItemSelected or RequestUserInformationTask.onPostExecute must run before either of
     * them.
     */
    EditText firstNameEditText;

    TextView middleNameText;
    EditText middleNameEditText;

    TextView lastNameText;
    EditText lastNameEditText;

    TextView nameSuffixText;
    EditText nameSuffixEditText;

    TextView address01Text;
    EditText address01EditText;

    TextView address02Text;
    EditText address02EditText;

    TextView cityText;
    EditText cityEditText;

    TextView stateText;
    EditText stateEditText;

    TextView zipText;
    EditText zipEditText;

    TextView homePhoneText;
    EditText homePhoneEditText;

    TextView mobilePhoneText;
    EditText mobilePhoneEditText;

    TextView emailText;
    EditText emailEditText;

    /**
     * Divider views; they are looked up and made visible only after a successful load.
     */
    View spiliter01;
    View spiliter02;
    View spiliter03;

    /**
     * Its click listener, which offers camera or gallery, is attached in updateDisplay, so the
     * button has no listener before the first successful load. It is hidden once a picked image is
     * shown.
     */
    Button addProfileImageButton;

    /**
     * Made invisible in onPostExecute once the member record has loaded.
     */
    ProgressBar progress_activity;
    /**
     * Shared record for the form. It starts empty, the load task replaces it with the parsed
     * result, and Apply overwrites its text fields from the form before sending. Because it starts
     * empty, Apply still works if the load has not finished.
     */
    User user = new User();

    /** This is for the dialog when actually updating data **/
    AlertDialog alertDialog;
    /** This is for incomplete field with string building **/
    AlertDialog alertDialog01;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult's switch;
     * they only need to differ from each other.
     */
    private static final int CAM_REQUEST = 1313;
    private static final int RESULT_LOAD_IMAGE = 1;
    /**
     * Content URI of the MediaStore entry created before the camera is launched; the camera writes
     * its photo there, and the CAM_REQUEST result reads it back.
     */
    Uri imageUri;
    /**
     * Bitmap read back from imageUri after a successful capture.
     */
    Bitmap bp;

    /**
     * Looked up again from getView() at each use rather than once.
     */
    ImageView profileImageView;
    /**
     * True only after a camera or gallery image has been loaded into the image view, and false
     * again after a failed load. The photo that updateDisplay shows from the server does not set
     * it, so that photo alone is never re-sent.
     */
    boolean isProfilePicturedPicked = false;

    /**
     * The load request starts before the layout is inflated. Its result is applied in
     * onPostExecute, which runs on the main thread after this method has returned, so the views
     * exist by then unless the fragment has been removed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        /** This is required to enable options menu in this fragment**/
        setHasOptionsMenu(true);

        /** Get the passed-in arguments **/
        fragment_local_number = this.getArguments().getString("LocalNumber");
        // The fragment must be given an arguments bundle; with none, getArguments() returns null
        // and these lookups throw.
        fragment_user_card_number = this.getArguments().getString("CardNumber");
        fragment_user_password = this.getArguments().getString("Password");

        /** Start the Asynctask to request the user information **/
        requestUserInformation("https://api.example/ibew" + fragment_local_number + "/api.php/get/member",
                fragment_user_card_number, fragment_user_password);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_personal_information, container, false);

        return rootView;
    }

    /**
     * The single item has id 0, the value onOptionsItemSelected tests for.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Add item to the menu
        menu.add(0, 0, 0, Language.referral_Apply).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);  //"Apply", update personal information

        // Keep the super class menu
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Apply handler: opens a waiting dialog, reads the form into user, validates it, then either
     * starts an update task or replaces the waiting dialog with a list of missing fields.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == 0)
        {
            // Show a waiting proggress dialog
            alertDialog = new AlertDialog.Builder(getContext()).create();
            // The dialog has no buttons. It stays open until the incomplete-fields branch cancels
            // it or UpdatingUserInformationTask.onPostExecute dismisses it.
            alertDialog.setTitle(Language.referral_UpdatingInformation);    // Updating information
            alertDialog.setMessage(Language.referral_PleaseWait);           // Please Wait
            alertDialog.show();

            // Only the picked-image branch reads the image view; the text-only branch ignores it.
            profileImageView = (ImageView) getView().findViewById(R.id.profile_image_image_view);

            /** CHECK IF THE PROFILE PICTURE WAS PICKED**/
            if(isProfilePicturedPicked)
            {
                // Get all textFields
                firstNameEditText = (EditText) getView().findViewById(R.id.pi_first_name_editText);
                // The lookups are repeated here so Apply works even if the load task has not yet
                // set these fields; checkFields reads the same fields afterwards.
                middleNameEditText = (EditText) getView().findViewById(R.id.pi_middle_name_editText);
                lastNameEditText = (EditText) getView().findViewById(R.id.pi_last_name_editText);
                nameSuffixEditText = (EditText) getView().findViewById(R.id.pi_suffix_name_editText);
                address01EditText = (EditText) getView().findViewById(R.id.pi_address_01_editText);
                address02EditText = (EditText) getView().findViewById(R.id.pi_address_02_editText);
                cityEditText = (EditText) getView().findViewById(R.id.pi_city_editText);
                stateEditText = (EditText) getView().findViewById(R.id.pi_state_editText);
                zipEditText = (EditText) getView().findViewById(R.id.pi_zip_editText);
                homePhoneEditText = (EditText) getView().findViewById(R.id.pi_home_phone_editText);
                mobilePhoneEditText = (EditText) getView().findViewById(R.id.pi_mobile_phone_editText);
                emailEditText = (EditText) getView().findViewById(R.id.pi_email_editText);

                // Get the users text data to send to database
                user.first_name = firstNameEditText.getText().toString();
                user.mi = middleNameEditText.getText().toString();
                user.last_name = lastNameEditText.getText().toString();
                user.name_suffix = nameSuffixEditText.getText().toString();
                user.address_1 = address01EditText.getText().toString();
                user.address_2 = address02EditText.getText().toString();
                user.city = cityEditText.getText().toString();
                user.state = stateEditText.getText().toString();
                user.zip = zipEditText.getText().toString();
                user.home_phone = homePhoneEditText.getText().toString();
                user.mobile_phone = mobilePhoneEditText.getText().toString();
                user.email = emailEditText.getText().toString();

                /** Image conversion processing **/
                profileImageView.buildDrawingCache();
                // The drawing cache holds the image as the view currently draws it, not the
                // original file. It is compressed to JPEG at quality 100 and then hex-encoded,
                // which doubles its size: a 40,000-byte JPEG becomes an 80,000-character string.
                Bitmap bm = profileImageView.getDrawingCache();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] b = baos.toByteArray();
                String encodedImage = bytesToHex(b); // Hex-encoded JPEG to send


                // The image is already encoded at this point, but it is only used if every
                // required field is filled; otherwise it is discarded.
                if(checkFields().size() == 0 )
                {
                    // This overload places the hex image right after the password, which gives the
                    // 16-argument layout that the update task expects when isProfilePicturedPicked
                    // is true.
                    sendUpdatedInformationAndProfileImage("https://api.example/ibew" + fragment_local_number + "/api.php/put/member",
                            fragment_user_card_number, fragment_user_password, encodedImage, user);
                }
                else
                {
                    // No task will start, so the waiting dialog must be closed here; otherwise it
                    // would stay open, since it has no buttons.
                    alertDialog.cancel();

                    StringBuilder sbd = new StringBuilder();
                    // checkFields is called again and builds a fresh list; it holds the same
                    // entries as the check above because nothing changes in between.
                    for (String txt : checkFields())
                    {
                        sbd.append(txt+",");
                    }
                    // The list is non-empty in this branch, so there is always a trailing comma to
                    // drop. For example, entries First name and Zip give "First name,Zip," and
                    // then "First name,Zip", shown inside "( … )" after the prompt.
                    sbd.deleteCharAt(sbd.length()-1);

                    alertDialog01 = new AlertDialog.Builder(getContext()).create();
                    alertDialog01.setTitle(Language.referral_IncompleteInformation);        // Incomplete information
                    alertDialog01.setMessage(Language.referral_PleaseCompleteTheRequiredFields + ".( " + sbd.toString() + " )");            // Please complete the required fields
                    // OK only dismisses the dialog; the form keeps what was typed, so the user can
                    // correct it and press Apply again.
                    alertDialog01.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    });
                    alertDialog01.show();
                }
            }
            else
            {
                // Get all textFields
                firstNameEditText = (EditText) getView().findViewById(R.id.pi_first_name_editText);
                // Same steps as the picked-image branch, without the image encoding.
                middleNameEditText = (EditText) getView().findViewById(R.id.pi_middle_name_editText);
                lastNameEditText = (EditText) getView().findViewById(R.id.pi_last_name_editText);
                nameSuffixEditText = (EditText) getView().findViewById(R.id.pi_suffix_name_editText);
                address01EditText = (EditText) getView().findViewById(R.id.pi_address_01_editText);
                address02EditText = (EditText) getView().findViewById(R.id.pi_address_02_editText);
                cityEditText = (EditText) getView().findViewById(R.id.pi_city_editText);
                stateEditText = (EditText) getView().findViewById(R.id.pi_state_editText);
                zipEditText = (EditText) getView().findViewById(R.id.pi_zip_editText);
                homePhoneEditText = (EditText) getView().findViewById(R.id.pi_home_phone_editText);
                mobilePhoneEditText = (EditText) getView().findViewById(R.id.pi_mobile_phone_editText);
                emailEditText = (EditText) getView().findViewById(R.id.pi_email_editText);

                // Get the users text data to send to database
                user.first_name = firstNameEditText.getText().toString();
                user.mi = middleNameEditText.getText().toString();
                user.last_name = lastNameEditText.getText().toString();
                user.name_suffix = nameSuffixEditText.getText().toString();
                user.address_1 = address01EditText.getText().toString();
                user.address_2 = address02EditText.getText().toString();
                user.city = cityEditText.getText().toString();
                user.state = stateEditText.getText().toString();
                user.zip = zipEditText.getText().toString();
                user.home_phone = homePhoneEditText.getText().toString();
                user.mobile_phone = mobilePhoneEditText.getText().toString();
                user.email = emailEditText.getText().toString();

                /** CHECK ALL FIELDS **/
                if(checkFields().size() == 0 )
                {
                    // The 15-argument layout without an image, which the update task expects when
                    // isProfilePicturedPicked is false.
                    sendUpdatedInformation("https://api.example/ibew" + fragment_local_number + "/api.php/put/member",
                            fragment_user_card_number, fragment_user_password, user);
                }
                else
                {
                    // As above, the waiting dialog is closed because no update task will close it.
                    alertDialog.cancel();

                    StringBuilder sbd = new StringBuilder();
                    for (String txt : checkFields())
                    {
                        sbd.append(txt+",");
                    }
                    // Drops the trailing comma from the joined list, as in the picked-image
                    // branch.
                    sbd.deleteCharAt(sbd.length()-1);

                    alertDialog01 = new AlertDialog.Builder(getContext()).create();
                    alertDialog01.setTitle(Language.referral_IncompleteInformation);        // Incomplete information
                    alertDialog01.setMessage(Language.referral_PleaseCompleteTheRequiredFields + ".( " + sbd.toString() + " )");            // Please complete the required fields
                    alertDialog01.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    });
                    alertDialog01.show();
                }
            }


        }
        // The superclass result is returned even for the handled Apply item.
        return super.onOptionsItemSelected(item);
    }

    /* Check all editText field */
    private ArrayList<String> checkFields()
    {
        // Returns the labels of the required fields that are empty, in form order; an empty list
        // means the form may be sent. Only an exact empty string counts as empty, so a field
        // holding only spaces passes.
        ArrayList<String> emptyFileds = new ArrayList<String>();

        // Needs to be filled
        if(firstNameEditText.getText().toString().equals(""))    { emptyFileds.add(Language.referral_FirstName);  }
        if(lastNameEditText.getText().toString().equals(""))     { emptyFileds.add(Language.referral_LastName);  }
        if(address01EditText.getText().toString().equals(""))    { emptyFileds.add(Language.referral_AddressLine1);  }
        if(cityEditText.getText().toString().equals(""))         { emptyFileds.add(Language.referral_City);  }
        if(stateEditText.getText().toString().equals(""))        { emptyFileds.add(Language.referral_State);  }
        if(zipEditText.getText().toString().equals(""))          { emptyFileds.add(Language.referral_Zip);  }
        // Either phone number satisfies the rule. For example, home "" and mobile "5551234" adds
        // nothing, while both empty add one combined label.
        if(homePhoneEditText.getText().toString().equals("") && mobilePhoneEditText.getText().toString().equals("")
                )          { emptyFileds.add(Language.referral_HomePhone + " OR " + Language.referral_MobilePhone);  }
        if(emailEditText.getText().toString().equals(""))        { emptyFileds.add(Language.referral_EmailAddress);  }

        return emptyFileds;
    }

    /** USED TO CONVERT BYTES TO A HEX STRING **/
    final protected static char[] hexArray = "0123456789ABCDEF".toCharArray();
    /**
     * Turns each byte into two uppercase hex characters, high nibble first, so the output is twice
     * as long as the input and an empty array gives an empty string.
     */
    public static String bytesToHex(byte[] bytes)
    {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ )
        {
            // Bytes are signed, so the mask is needed: (byte)0xAB is -85, and masking gives 171.
            // Without it, v >>> 4 on a negative int would index far past the 16-entry table and
            // throw.
            int v = bytes[j] & 0xFF;
            // For v = 171: 171 >>> 4 = 10 gives 'A', and 171 & 0x0F = 11 gives 'B', so the byte
            // becomes "AB".
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /** DOING THE ASYNCTASK **/
    private void requestUserInformation(String uri, String UserIBEWCardNumber, String UserPassword)
    {
        // Each call needs a new task object, because an AsyncTask instance can be executed only
        // once.
        RequestUserInformationTask task = new RequestUserInformationTask();

        // THREAD_POOL_EXECUTOR lets this request run in parallel instead of waiting in the default
        // serial queue. The arguments arrive in doInBackground as params[0] URL, [1] card number,
        // [2] password, [3] "POST".
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                uri, UserIBEWCardNumber, UserPassword,"POST");
    }

    /**
     * Must be called only after onPostExecute has looked up the edit texts and
     * addProfileImageButton, because it uses those fields without looking them up.
     */
    public void updateDisplay(User result)
    {
        firstNameEditText.setText(result.first_name);
        middleNameEditText.setText(result.mi);
        lastNameEditText.setText(result.last_name);
        nameSuffixEditText.setText(result.name_suffix);
        address01EditText.setText(result.address_1);
        address02EditText.setText(result.address_2);
        cityEditText.setText(result.city);
        zipEditText.setText(result.zip);
        stateEditText.setText(result.state);
        homePhoneEditText.setText(result.home_phone);
        mobilePhoneEditText.setText(result.mobile_phone);
        emailEditText.setText(result.email);

        // The photo that JSONParser downloaded is shown above the add-photo button.
        if (result.profile_image != null)
        {
            // The server photo is only displayed; isProfilePicturedPicked stays unchanged.
            profileImageView = (ImageView) getView().findViewById(R.id.profile_image_image_view);
            profileImageView.setImageBitmap(result.profile_image);
            profileImageView.setVisibility(View.VISIBLE);
        }

        // Setting the listener again on a later load replaces the earlier one.
        addProfileImageButton.setOnClickListener(new View.OnClickListener()
                                                 {
                                                     @Override
                                                     public void onClick(View v)
                                                     {
                                                         // This local builder hides the alertDialog field
                                                         // inside the listener, so the waiting dialog used by
                                                         // Apply is not touched here.
                                                         AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                                                         alertDialog.setTitle(Language.referral_AddMemberImage); // Add member image

                                                         // Setting Positive "Take a photo" Button
                                                         alertDialog.setPositiveButton(Language.referral_TakePhoto, new DialogInterface.OnClickListener() // Take a photo
                                                         {
                                                             public void onClick(DialogInterface dialog, int which)
                                                             {
                                                                 try
                                                                 {
                                                                     // Creates an empty MediaStore image entry to get a
                                                                     // content URI. The camera is told to write the photo
                                                                     // to that URI through EXTRA_OUTPUT, and the result
                                                                     // handler reads it back.
                                                                     ContentValues values = new ContentValues();
                                                                     values.put(MediaStore.Images.Media.TITLE, "New Picture");
                                                                     values.put(MediaStore.Images.Media.DESCRIPTION,"From your Camera");
                                                                     imageUri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                                                     Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                                     intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                                                     startActivityForResult(intent, CAM_REQUEST);
                                                                 }
                                                                 catch(Exception ex)
                                                                 {
                                                                     // If creating the entry throws, the camera is
                                                                     // launched without an output location, under the
                                                                     // same request code.
                                                                     Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                                                                     startActivityForResult(cameraIntent, CAM_REQUEST);
                                                                 }
                                                             }
                                                         });

                                                         // Setting Neutral "Choose from gallery" Button
                                                         alertDialog.setNeutralButton(Language.referral_ChooseFromGallery, new DialogInterface.OnClickListener() // Choose from gallery
                                                         {
                                                             public void onClick(DialogInterface dialog, int which)
                                                             {
                                                                 // ACTION_PICK on the external images collection; the
                                                                 // chosen item's URI comes back through
                                                                 // data.getData() under RESULT_LOAD_IMAGE.
                                                                 Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                                                 startActivityForResult(i, RESULT_LOAD_IMAGE);
                                                             }
                                                         });

                                                         // Showing Alert Message
                                                         alertDialog.show();
                                                     }
                                                 });
    }


    /**
     * Any result other than RESULT_OK, such as the user backing out, leaves the image view and
     * isProfilePicturedPicked unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case CAM_REQUEST:
                if (resultCode == Activity.RESULT_OK)
                {
                    try
                    {
                        // Load the captured image into the image view
                        profileImageView = (ImageView) getView().findViewById(R.id.profile_image_image_view);
                        // Reads the captured photo from the imageUri set before the camera was
                        // launched.
                        bp = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), imageUri);
                        profileImageView.setImageBitmap(bp);

                        // The add button, under the image view, is hidden once an image is shown.
                        addProfileImageButton.setVisibility(View.INVISIBLE);
                        // The picked image takes the button's place. A later successful load makes
                        // the button visible again.
                        profileImageView.setVisibility(View.VISIBLE);

                        /** Set true **/
                        isProfilePicturedPicked = true;


                    }
                    catch (Exception e)
                    {
                        // Any failure here sets the flag to false, so Apply sends text only, even
                        // if an earlier image is still shown.
                        e.printStackTrace();
                        Toast.makeText(getContext(), Language.referral_Failure, Toast.LENGTH_LONG).show(); // Failed!

                        /** Set false **/
                        isProfilePicturedPicked = false;
                    }
                }

                break;

            case RESULT_LOAD_IMAGE:

                if (resultCode == Activity.RESULT_OK)
                {
                    Cursor cursor = null;
                    try
                    {
                        // When an Image is picked
                        Uri selectedImage = data.getData();
                        // The DATA column holds the file system path of the picked image, which
                        // BitmapFactory can decode directly.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        // Get the cursor
                        cursor = getContext().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                        // Move to first row
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        // If the column is absent, getColumnIndex returns -1 and this lookup
                        // throws. The catch below then closes the cursor, reports failure and
                        // clears the flag.
                        String picturePath = cursor.getString(columnIndex);
                        // Closed here on success; the catch closes it on failure.
                        cursor.close();
                        profileImageView = (ImageView) getView().findViewById(R.id.profile_image_image_view);
                        // The file at the path is decoded into a bitmap for display.
                        profileImageView.setImageBitmap(BitmapFactory.decodeFile(picturePath));

                        addProfileImageButton.setVisibility(View.INVISIBLE);
                        profileImageView.setVisibility(View.VISIBLE);

                        /** set true **/
                        isProfilePicturedPicked = true;

                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                        // The cursor is null if the exception came before or from the query
                        // itself.
                        if (cursor != null) { cursor.close(); }
                        Toast.makeText(getContext(), Language.referral_Failure, Toast.LENGTH_LONG).show();   // Failed

                        /** set false **/
                        isProfilePicturedPicked = false;

                    }
                }
                break;

        }
    }


    /** UPDATE USER INFORMATION **/
    private void sendUpdatedInformation(String uri, String user_card_number, String user_password, User user)
    {
        // Argument layout: [0] URL, [1] card number, [2] password, then the twelve form values
        // from first name to email, 15 in all.
        UpdatingUserInformationTask task = new UpdatingUserInformationTask();

        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                uri,user_card_number,user_password,user.first_name,
                user.mi,user.last_name,user.name_suffix,user.address_1,
                user.address_2,user.city,user.state,user.zip,user.home_phone,
                user.mobile_phone,user.email);
    }

    /** UPDATE USER INFORMATION AND PROFILE PICTURE**/
    private void sendUpdatedInformationAndProfileImage(String uri, String user_card_number,
                                                       String user_password, String hex_image, User user)
    {
        UpdatingUserInformationTask task = new UpdatingUserInformationTask();

        // Argument layout: [0] URL, [1] card number, [2] password, [3] hex image, then the twelve
        // form values, 16 in all.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                uri,user_card_number,user_password,hex_image,user.first_name,
                user.mi,user.last_name,user.name_suffix,user.address_1,
                user.address_2,user.city,user.state,user.zip,user.home_phone,
                user.mobile_phone,user.email);
    }

    /** ASYNCTASK TO REQUEST A USER INFORMATION FROM A SERVER **/
    class RequestUserInformationTask extends AsyncTask<String,String,User>
    {
        /**
         * Loads the member record. doInBackground posts the credentials and parses the JSON reply
         * into a User, and onPostExecute either reveals and fills the form or treats a null result
         * as invalid credentials.
         */
        @Override
        protected void onPreExecute()
        {

        }
        /**
         * Runs off the main thread, so it touches no views; it only sets the fragment's user
         * field.
         */
        @Override
        protected User doInBackground(String... params)
        {
            User user = null;

            // Arguments in order: URL, card number, password, "POST".
            String content = HttpManager.getPostData(params[0],
                    params[1], params[2], params[3]);

            // No response (null) and a body of exactly "401" are both treated as failure, and both
            // leave the result null.
            if(content != null && content.equals("401") == false)
            {
                /** PARSE **/
                PersonalInformationFragment.this.user = JSONParser.userInformationParseProcess(content);
                // The fragment's user field is replaced here, after a successful load. Apply later
                // copies the edited text into this same object (before a load, into an empty one).
                user = PersonalInformationFragment.this.user;
            }
            // Null sends onPostExecute to the invalid-credentials branch.
            return user;
        }
        
        @Override
        protected void onPostExecute(User result)
        {
            // The user may have left the section while the request ran.
            if (getView() == null)
            {
                return;
            }

            // The form is revealed and filled only on success; the failure branch leaves the form
            // views as the layout defines them.
            if (result != null)
            {
                // Get all editText Fields
                PersonalInformationFragment.this.firstNameEditText = (EditText) getView().findViewById(R.id.pi_first_name_editText);
                PersonalInformationFragment.this.middleNameEditText = (EditText) getView().findViewById(R.id.pi_middle_name_editText);
                PersonalInformationFragment.this.lastNameEditText = (EditText) getView().findViewById(R.id.pi_last_name_editText);
                PersonalInformationFragment.this.nameSuffixEditText = (EditText) getView().findViewById(R.id.pi_suffix_name_editText);
                PersonalInformationFragment.this.address01EditText = (EditText) getView().findViewById(R.id.pi_address_01_editText);
                PersonalInformationFragment.this.address02EditText = (EditText) getView().findViewById(R.id.pi_address_02_editText);
                PersonalInformationFragment.this.cityEditText = (EditText) getView().findViewById(R.id.pi_city_editText);
                PersonalInformationFragment.this.stateEditText = (EditText) getView().findViewById(R.id.pi_state_editText);
                PersonalInformationFragment.this.zipEditText = (EditText) getView().findViewById(R.id.pi_zip_editText);
                PersonalInformationFragment.this.homePhoneEditText = (EditText) getView().findViewById(R.id.pi_home_phone_editText);
                PersonalInformationFragment.this.mobilePhoneEditText = (EditText) getView().findViewById(R.id.pi_mobile_phone_editText);
                PersonalInformationFragment.this.emailEditText = (EditText) getView().findViewById(R.id.pi_email_editText);
                // The same progress bar is looked up again further down; both lookups return the
                // same view.
                PersonalInformationFragment.this.progress_activity =(ProgressBar) getView().findViewById(R.id.personalInformationProgressBar);

                // Get all textView fields
                firstNameText = (TextView) getView().findViewById(R.id.pi_first_name); firstNameText.setText(Language.referral_FirstName);
                // Each label's text comes from Language rather than from the layout.
                middleNameText = (TextView) getView().findViewById(R.id.pi_middle_name); middleNameText.setText(Language.referral_MiddleName);
                lastNameText = (TextView) getView().findViewById(R.id.pi_last_name); lastNameText.setText(Language.referral_LastName);
                nameSuffixText = (TextView) getView().findViewById(R.id.pi_suffix_name); nameSuffixText.setText(Language.referral_NameSuffix);
                address01Text = (TextView) getView().findViewById(R.id.pi_address_01); address01Text.setText(Language.referral_AddressLine1);
                address02Text = (TextView) getView().findViewById(R.id.pi_address_02); address02Text.setText(Language.referral_AddressLine2);
                cityText = (TextView) getView().findViewById(R.id.pi_city); cityText.setText(Language.referral_City);
                stateText = (TextView) getView().findViewById(R.id.pi_state); stateText.setText(Language.referral_State);
                zipText = (TextView) getView().findViewById(R.id.pi_zip); zipText.setText(Language.referral_Zip);
                homePhoneText = (TextView) getView().findViewById(R.id.pi_home_phone); homePhoneText.setText(Language.referral_HomePhone);
                mobilePhoneText = (TextView) getView().findViewById(R.id.pi_mobile_phone); mobilePhoneText.setText(Language.referral_MobilePhone);
                emailText = (TextView) getView().findViewById(R.id.pi_email); emailText.setText(Language.referral_EmailAddress);


                // Get all view fields
                spiliter01 = getView().findViewById(R.id.spilitor01);
                // Dividers are looked up so they can be made visible with the rest of the form.
                spiliter02 = getView().findViewById(R.id.spilitor02);
                spiliter03 = getView().findViewById(R.id.spilitor03);

                progress_activity = (ProgressBar) getView().findViewById(R.id.personalInformationProgressBar);

                // The button must be assigned before updateDisplay runs, because updateDisplay
                // attaches its click listener.
                addProfileImageButton = (Button) getView().findViewById(R.id.take_photo_for_member_button);
                addProfileImageButton.setText(Language.referral_AddMemberImage);

                // Hide progress bar
                PersonalInformationFragment.this.progress_activity.setVisibility(View.INVISIBLE);

                // Editable field from texts
                PersonalInformationFragment.this.firstNameEditText.setVisibility(View.VISIBLE);
                // The edit texts are made visible only after the record arrives, so an empty form
                // is never shown on a successful load.
                PersonalInformationFragment.this.middleNameEditText.setVisibility(View.VISIBLE);
                PersonalInformationFragment.this.lastNameEditText.setVisibility(View.VISIBLE);
                PersonalInformationFragment.this.nameSuffixEditText.setVisibility(View.VISIBLE);
                PersonalInformationFragment.this.address01EditText.setVisibility(View.VISIBLE);
                PersonalInformationFragment.this.address02EditText.setVisibility(View.VISIBLE);
                PersonalInformationFragment.this.cityEditText.setVisibility(View.VISIBLE);
                PersonalInformationFragment.this.stateEditText.setVisibility(View.VISIBLE);
                PersonalInformationFragment.this.zipEditText.setVisibility(View.VISIBLE);
                PersonalInformationFragment.this.homePhoneEditText.setVisibility(View.VISIBLE);
                PersonalInformationFragment.this.mobilePhoneEditText.setVisibility(View.VISIBLE);
                PersonalInformationFragment.this.emailEditText.setVisibility(View.VISIBLE);

                // static fields
                firstNameText.setVisibility(View.VISIBLE);
                // The labels are shown along with their fields.
                middleNameText.setVisibility(View.VISIBLE);
                lastNameText.setVisibility(View.VISIBLE);
                nameSuffixText.setVisibility(View.VISIBLE);
                address01Text.setVisibility(View.VISIBLE);
                address02Text.setVisibility(View.VISIBLE);
                cityText.setVisibility(View.VISIBLE);
                stateText.setVisibility(View.VISIBLE);
                zipText.setVisibility(View.VISIBLE);
                homePhoneText.setVisibility(View.VISIBLE);
                mobilePhoneText.setVisibility(View.VISIBLE);
                emailText.setVisibility(View.VISIBLE);

                // Dividers are revealed along with the rest of the form.
                spiliter01.setVisibility(View.VISIBLE);
                spiliter02.setVisibility(View.VISIBLE);
                spiliter03.setVisibility(View.VISIBLE);

                // The image button is made visible on every successful load, even if a picked image
                // had hidden it earlier.
                addProfileImageButton.setVisibility(View.VISIBLE);

                /** Update the display with the user information**/
                updateDisplay(result);
            }
            else
            {

                // Incorrect log in, incorrect behavior not supposed to happen
                Toast.makeText(getContext(), Language.referral_invalidVredentials, Toast.LENGTH_LONG).show(); // invalid credentials

                /** Clear shred preference **/
                SharedPreferences sharedPreferences = getContext().getSharedPreferences(getString(R.string.PREF_FILE), Context.MODE_PRIVATE);
                // Clears every entry in the preference file named by R.string.PREF_FILE, not just
                // the credentials. commit() writes the change synchronously before MainActivity
                // starts.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                editor.commit();

                /** Pass to the Main Activity screen **/
                Intent backToFirstIntent = new Intent(getContext(), MainActivity.class);
                // Only starts MainActivity; the current activity is not finished here.
                startActivity(backToFirstIntent);
            }
        }
    }

    /**
     * Sends the edited record. It picks its HttpManager call from isProfilePicturedPicked and
     * shows the parsed reply as a toast.
     */
    class UpdatingUserInformationTask extends AsyncTask<String ,String ,String>
    {

        @Override
        protected void onPreExecute()
        {

        }

        /**
         * The flag is read here rather than passed in, so it must still match the argument layout
         * chosen when Apply was pressed: 16 arguments when true, 15 when false.
         */
        @Override
        protected String doInBackground(String... params)
        {
            String message;

            /** If the profile picture was updated **/
            if(isProfilePicturedPicked)
            {
                // The local number goes first, then params[0] to params[15] in the order built by
                // sendUpdatedInformationAndProfileImage.
                String content = HttpManager.getPostRequest_UpdateUserInformationAndProfilePicture(
                        PersonalInformationFragment.this.fragment_local_number, params[0], params[1],
                        params[2], params[3], params[4], params[5], params[6], params[7], params[8], params[9],
                        params[10], params[11], params[12], params[13], params[14],params[15]);

                /** parse message **/
                message = content == null ? null : JSONParser.updateEmailAddress(content);
            }
            /** If the profile picture was not updated **/
            else
            {
                // The local number goes first, then params[0] to params[14]. In both branches a
                // null reply gives a null message; otherwise JSONParser.updateEmailAddress
                // extracts the text shown to the user.
                String content = HttpManager.getPostRequest_UpdateUserInformation(
                        PersonalInformationFragment.this.fragment_local_number, params[0], params[1],
                        params[2], params[3], params[4], params[5], params[6], params[7], params[8], params[9],
                        params[10], params[11], params[12], params[13], params[14]);

                /** parse message **/
                message = content == null ? null : JSONParser.updateEmailAddress(content);
            }
            // Return
            return message;
        }

        /**
         * Runs on the main thread. This is the only place the waiting dialog from Apply is
         * dismissed after a send.
         */
        @Override
        protected void onPostExecute(String result)
        {
            // The user may have left the section while the update ran.
            if (!isAdded())
            {
                // Returning early skips the toast, because there is no attached context to show it
                // in.
                return;
            }

            // Show toast
            Toast.makeText(getContext(), result, Toast.LENGTH_LONG).show();

            // Close the waiting dialog
            alertDialog.dismiss();
        }
    }
}
