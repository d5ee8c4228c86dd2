/*
 * Shows one steward's name and contact actions, using values passed in the launching intent's
 * extras. Each contact button gets a fallback label and is disabled when its number or address is
 * an empty string; otherwise it hands a tel:, smsto: or mailto: URI to another app. The in-app
 * message button appears only when the App_supported extra is "1". That button opens
 * MessageToStewardDetailActivity and passes on the local number, card number, password and steward
 * ID. All extras are read once in onCreate, and the click listeners read those fields later, when
 * a button is pressed.
 */
package com.briratec.localhub.localhub;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class StewardDisplayActivity extends AppCompatActivity {
    Button CallHomeButton;
    Button CallMobileButton;
    Button SendTextMessageButton;
    Button SendEmailButton;
    Button SendMessageButton;

    /**
     * These fields are filled from intent extras in onCreate, and the anonymous click listeners
     * below read them at click time.
     */
    String retireved_FULL_NAME;
    String retireved_HOME_PHONE;
    String retireved_MOBILE_PHONE;
    String retireved_EMAIL;
    String retireved_JOB;
    String retireved_CONTRACTER;
    String retireved_LAST_NAME;
    String retireved_MESSAGE;
    String retireved_PHOTO_URL;
    String retireved_APP_SUPPORTED;

    int retireved_MESSAGE_SUMMERIZED_COUNT;
    String retireved_ID;
    String retireved_local_number;
    String retireved_user_card_number;
    String retireved_user_password;
    String substr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steward_display);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The extra keys must match the ones the launching screen puts. The equals checks below
        // call methods on several of these values, so a caller must supply App_supported, the two
        // phone numbers and the email.
        retireved_FULL_NAME = getIntent().getStringExtra("Steward_Name");
        retireved_HOME_PHONE = getIntent().getStringExtra("Steward_Home_Phone");
        retireved_MOBILE_PHONE = getIntent().getStringExtra("Steward_Mobile_Phone");
        retireved_EMAIL = getIntent().getStringExtra("Steward_Email");
        retireved_APP_SUPPORTED = getIntent().getStringExtra("App_supported");
        retireved_ID = getIntent().getStringExtra("Steward_ID");
        retireved_user_card_number = getIntent().getStringExtra("CardNumber");
        retireved_user_password = getIntent().getStringExtra("Password");
        retireved_local_number = getIntent().getStringExtra("LocalNumber");


        TextView sender_name_label = (TextView) findViewById(R.id.stewardNameLabel);
        sender_name_label.setText(retireved_FULL_NAME);

        SendMessageButton = (Button) findViewById(R.id.buttonSendMessageToSteward);
        // The flag is compared as the string "1", so any other value, for example "0", hides the
        // button. INVISIBLE keeps the button's space in the layout.
        if (retireved_APP_SUPPORTED.equals("1")) {
            SendMessageButton.setVisibility(View.VISIBLE);
            SendMessageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller's local number, card number and password are forwarded along with
                    // the steward ID, so the next screen can make its own authenticated request.
                    Intent messageToStewardDetailIntent = new Intent(getApplication(), MessageToStewardDetailActivity.class);

                    messageToStewardDetailIntent.putExtra("LocalNumber", retireved_local_number);
                    messageToStewardDetailIntent.putExtra("CardNumber", retireved_user_card_number);
                    messageToStewardDetailIntent.putExtra("Password", retireved_user_password);
                    messageToStewardDetailIntent.putExtra("Steward_ID", retireved_ID);

                    startActivity(messageToStewardDetailIntent);
                }
            });
        } else {
            SendMessageButton.setVisibility(View.INVISIBLE);
        }

        CallHomeButton = (Button) findViewById(R.id.buttonHomeCall);
        // An empty string means there is no number. The button gets the "no information" label and
        // is disabled, so the listener attached below gets no clicks even though it is always set.
        if (retireved_HOME_PHONE.equals("")) {
            CallHomeButton.setText(Language.referral_NoInformationHome);
            CallHomeButton.setEnabled(false);
        } else {
            CallHomeButton.setText(Language.referral_CallHome);
        }
        CallHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with a tel: URI passes the number to an app that handles it, usually
                // the dialer. The call is not placed directly from here.
                Intent callIntent = new Intent(Intent.ACTION_VIEW);
                callIntent.setData(Uri.parse("tel:" + retireved_HOME_PHONE));
                startActivity(callIntent);
            }
        });

        //call steward's mobile phone
        CallMobileButton = (Button) findViewById(R.id.buttonMobileCall);
        // The same empty-string rule as the home phone applies, using the mobile-number labels.
        if (retireved_MOBILE_PHONE.equals("")) {
            CallMobileButton.setText(Language.referral_NoInformationMobile);
            CallMobileButton.setEnabled(false);
        } else {
            CallMobileButton.setText(Language.referral_CallMobile);
        }
        CallMobileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callIntent = new Intent(Intent.ACTION_VIEW);
                callIntent.setData(Uri.parse("tel:" + retireved_MOBILE_PHONE));
                startActivity(callIntent);
            }
        });


        //send text message to steward
        SendTextMessageButton = (Button) findViewById(R.id.buttonTextMessage);
        // Texting depends on the mobile number, so an empty mobile number disables both the
        // call-mobile and text buttons together.
        if (retireved_MOBILE_PHONE.equals("")) {
            SendTextMessageButton.setText(Language.referral_NoInformationMessage);
            SendTextMessageButton.setEnabled(false);
        } else {
            SendTextMessageButton.setText(Language.referral_TextMessage);
        }
        SendTextMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // smsto: addresses the message to the mobile number, and the empty sms_body opens
                // the messaging app with a blank draft.
                Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + retireved_MOBILE_PHONE));
                sms.putExtra("sms_body", "");
                startActivity(sms);
            }
        });


        //send email to steward
        SendEmailButton = (Button) findViewById(R.id.buttonEmail);
        if (retireved_EMAIL.equals("")) {
            SendEmailButton.setText(Language.referral_NoInformationEmail);
            SendEmailButton.setEnabled(false);
        } else {
            SendEmailButton.setText(Language.referral_SendEmail);
        }
        SendEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", retireved_EMAIL, null));
                // createChooser shows an app picker titled with the localized prompt plus " :",
                // instead of using a remembered default mail app.
                startActivity(Intent.createChooser(intent, Language.referral_ChooseAnEmailClient + " :"));
            }
        });


    }
}
