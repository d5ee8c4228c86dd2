/*
 * Shows one incoming message's sender and offers four ways to answer: a home call, a mobile call,
 * an SMS and an email. onCreate copies every value from the launching intent's extras into fields
 * and fills three labels. For each button it either disables it with a no-information caption when
 * its phone or email extra is empty, or sets a call-to-action caption. The click listeners read
 * the same fields when tapped and hand a tel:, smsto: or mailto: intent to other apps. The email
 * one also quotes the message and a 25-character preview of it.
 */
package com.briratec.localhub.localhub;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class contactMessageSenderActivity extends AppCompatActivity {
    /**
     * Filled once in onCreate from intent extras. The click listeners read these fields when
     * tapped, not when they are created.
     */
    String retireved_FULL_NAME, retireved_LAST_NAME;
    String retireved_HOME_PHONE, retireved_MOBILE_PHONE, retireved_EMAIL, retireved_PHOTO_URL;
    String retireved_JOB, retireved_CONTRACTER, retireved_MESSAGE;
    int retireved_MESSAGE_SUMMERIZED_COUNT;
    Button CallHomeButton, CallMobileButton, SendTextMessageButton, SendEmailButton;
    /**
     * Holds the first up-to-25 characters of the message, used as the preview in the email
     * subject.
     */
    String substr;

    @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_message_sender);

        retireved_FULL_NAME = getIntent().getStringExtra("FULL_NAME");
        retireved_LAST_NAME = getIntent().getStringExtra("LAST_NAME");
        retireved_HOME_PHONE = getIntent().getStringExtra("HOME_PHONE");
        retireved_MOBILE_PHONE = getIntent().getStringExtra("MOBILE_PHONE");
        retireved_EMAIL = getIntent().getStringExtra("EMAIL");
        retireved_PHOTO_URL = getIntent().getStringExtra("PHOTO_URL");
        retireved_JOB = getIntent().getStringExtra("JOB");
        retireved_CONTRACTER = getIntent().getStringExtra("CONTRACTER");
        retireved_MESSAGE = getIntent().getStringExtra("MESSAGE");

        // The intent must carry a MESSAGE extra; a missing one leaves null here and length()
        // throws, so the screen never opens.
        retireved_MESSAGE_SUMMERIZED_COUNT = retireved_MESSAGE.length();

        // Clamps the preview to 25 characters. A 40-character message keeps characters 0 to 24,
        // while a 10-character one is kept whole, because substring(0, 10) equals the full text.
        if (retireved_MESSAGE_SUMMERIZED_COUNT > 25) substr = retireved_MESSAGE.substring(0, 25);
        else  substr = retireved_MESSAGE.substring(0, retireved_MESSAGE_SUMMERIZED_COUNT);


        // --- show names and information -------

        TextView sender_name_label = (TextView) findViewById(R.id.senderName);
               sender_name_label.setText(retireved_FULL_NAME);
        TextView sender_job_class_label = (TextView) findViewById(R.id.senderClassJob);
               sender_job_class_label.setText(retireved_JOB);
        TextView sender_contractor_name_label = (TextView) findViewById(R.id.senderContractorName);
               sender_contractor_name_label.setText(retireved_CONTRACTER);

        // -------- Start making phone call to the Organizer home number -----------------------
        CallHomeButton = (Button) findViewById(R.id.buttonHomeCall);
        // HOME_PHONE must be present, since equals on a null extra throws. An empty value disables
        // the button, so its listener never runs with a bare "tel:" URI.
        if (retireved_HOME_PHONE.equals("")) {
            CallHomeButton.setText(Language.referral_NoInformationHome);
            CallHomeButton.setEnabled(false);
        }
        else { CallHomeButton.setText(Language.referral_CallHome); }

        CallHomeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ACTION_VIEW with a tel: URI hands the number to a dialer app rather than placing
                // the call from here.
                Intent callIntent = new Intent(Intent.ACTION_VIEW);
                callIntent.setData(Uri.parse("tel:" + retireved_HOME_PHONE));
                startActivity(callIntent);
            }
        });


        // -------- Start making phone call to the Organizer mobile number -----------------------
        CallMobileButton = (Button) findViewById(R.id.buttonMobileCall);

        if (retireved_MOBILE_PHONE.equals("")) {
            CallMobileButton.setText(Language.referral_NoInformationMobile);
            CallMobileButton.setEnabled(false);
         }
        else { CallMobileButton.setText(Language.referral_CallMobile); }

        CallMobileButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent callIntent = new Intent(Intent.ACTION_VIEW);
                callIntent.setData(Uri.parse("tel:" + retireved_MOBILE_PHONE));
                startActivity(callIntent);
            }
        });


        // -------- Start sending SMS to the Organizer mobile number -----------------------
        SendTextMessageButton = (Button) findViewById(R.id.buttonTextMessage);

        // The SMS button depends on the mobile number, like the mobile call button, so an empty
        // mobile number disables both together.
        if (retireved_MOBILE_PHONE.equals("")) {
            SendTextMessageButton.setText(Language.referral_NoInformationMessage);
            SendTextMessageButton.setEnabled(false);
         }
         else SendTextMessageButton.setText(Language.referral_TextMessage);

        SendTextMessageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ACTION_SENDTO with an smsto: URI targets messaging apps. The empty sms_body
                // extra opens a blank draft addressed to the mobile number.
                Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + retireved_MOBILE_PHONE));
                sms.putExtra("sms_body", "");
                startActivity(sms);
            }
        });


        // -------- Start sending email to the Organizer's email -----------------------
        SendEmailButton= (Button) findViewById(R.id.buttonEmail);

        if (retireved_EMAIL.equals("")) {
            SendEmailButton.setText(Language.referral_NoInformationEmail);
            SendEmailButton.setEnabled(false);
         }
        else SendEmailButton.setText(Language.referral_SendEmail);

        SendEmailButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Uri.fromParts puts the address in the mailto scheme-specific part, and
                // ACTION_SENDTO with mailto limits the targets to email apps.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", retireved_EMAIL, null));
                // The subject is the reply prefix, " : ", the 25-character preview, then "...". A
                // 10-character message still gets the "..." suffix.
                intent.putExtra(Intent.EXTRA_SUBJECT,  Language.referral_Email_Reply+" : "+substr+"...");
                // The body is the greeting and full name, a blank line, the regarding line, the
                // whole original message, a blank line, then the response text.
                intent.putExtra(Intent.EXTRA_TEXT, Language.referral_Email_Hi+" " +retireved_FULL_NAME+",\n\n" +Language.referral_Email_Regarding_to_your_message + "\n" + retireved_MESSAGE + "\n\n"+Language.referral_Email_RESPONSE);
                // createChooser shows the app picker on every tap instead of reusing a remembered
                // default email app.
                startActivity(Intent.createChooser(intent, Language.referral_ChooseAnEmailClient+" :"));
            }
        });
    }



}
