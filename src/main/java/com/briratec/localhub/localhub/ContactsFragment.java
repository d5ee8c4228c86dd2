/*
 * Shows the contact details of the user's local, read from the shared preferences file, with
 * labels taken from Language. It also lets the user email feedback or open a screen with all
 * contacts. onCreateView reads the login values from the fragment arguments, fills the views and
 * wires the feedback click. onCreateOptionsMenu adds one action item with id 1, and
 * onOptionsItemSelected passes the stored login values on to ContactAllActivity when that item is
 * chosen. getArguments() must be non-null before the view is created, because onCreateView reads
 * from it directly.
 */
package com.briratec.localhub.localhub;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ContactsFragment extends Fragment {
    View rootView;
    TextView title;
    TextView adresses;
    TextView phones;
    TextView hours;
    TextView emails;
    TextView feedbackEmail;
    TextView phonelabel;
    TextView emaillabel;
    TextView workingHourLabel;
    TextView emailDes01;
    TextView emailDes02;


    /**
     * Login values copied from the fragment arguments in onCreateView and forwarded unchanged to
     * ContactAllActivity by the menu handler.
     */
    String fragment_local_number;
    String fragment_user_card_number;
    String fragment_user_password;
    String phone;
    String email;

    public ContactsFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_contacts, container, false);

        // Keys must match those put into the argument bundle by whoever creates this fragment; a
        // missing key yields null here, and that null is only passed on as an extra.
        fragment_local_number = getArguments().getString("LocalNumber");
        fragment_user_card_number = getArguments().getString("CardNumber");
        fragment_user_password = getArguments().getString("Password");
        // Without this call the framework does not invoke onCreateOptionsMenu for this fragment,
        // so the "All Contacts" item would never appear.
        setHasOptionsMenu(true);


        //get the views from the layout file
        title = (TextView) rootView.findViewById(R.id.contact_local_name_textView);
        adresses = (TextView) rootView.findViewById(R.id.contact_address_textView);
        phones = (TextView) rootView.findViewById(R.id.contact_phones_textView);
        hours = (TextView) rootView.findViewById(R.id.contact_hours_textView);
        emails = (TextView) rootView.findViewById(R.id.contact_emails_textView);
        feedbackEmail = (TextView) rootView.findViewById(R.id.contact_email_feedback);
        phonelabel = (TextView) rootView.findViewById(R.id.contact_phone_name_textView);
        emaillabel = (TextView) rootView.findViewById(R.id.contact_email_name_textView);
        workingHourLabel = (TextView) rootView.findViewById(R.id.contact_hours_name_textView);
        emailDes01 = (TextView) rootView.findViewById(R.id.emailDes01);
        emailDes02 = (TextView) rootView.findViewById(R.id.emailDes02);

        //Set the labels in the selected language.
        phonelabel.setText(Language.referral_Phone);
        emaillabel.setText(Language.referral_EmailAddress);
        workingHourLabel.setText(Language.referral_WorkingHours);
        emailDes01.setText(Language.referral_ToContactUsToGetMoreInformationRegardingOurLocalJustClickBelow);
        emailDes02.setText(Language.referral_IfYouWouldLikeToSendYourFeedbackAboutThisApplication);

        // All contact fields come from one private preferences file whose name and keys are string
        // resources. Each read falls back to the literal text "NULL" when its key is absent, so a
        // missing value shows as that word rather than as a blank.
        SharedPreferences preferences = getContext().getSharedPreferences(getString(R.string.PREF_FILE), Context.MODE_PRIVATE);
        adresses.setText(preferences.getString(getString(R.string.LOCAL_ADDRESSES), "NULL"));
        phones.setText(preferences.getString(getString(R.string.LOCAL_PHONES), "NULL"));
        hours.setText(preferences.getString(getString(R.string.LOCAL_HOURS), "NULL"));
        emails.setText(preferences.getString(getString(R.string.LOCAL_EMAILS),"NULL"));
        // Title and feedback address are both built from the same stored local number; a stored
        // number "42" gives a title ending in "42" and an address made of the fixed prefix, "42"
        // and the fixed suffix.
        title.setText("IBEW LOCAL UNION "+preferences.getString(getString(R.string.LOCAL_NUMBER),"NULL"));
        feedbackEmail.setText("ibew"+preferences.getString(getString(R.string.LOCAL_NUMBER),"NULL")+"_feedback@mail.example");
        email = preferences.getString(getString(R.string.LOCAL_MAIN_EMAIL),"NULL");
        phone = preferences.getString(getString(R.string.LOCAL_MAIN_PHONE),"NULL");
        //send a feedback email when the textview is clicked.
        feedbackEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mailto URI takes the address currently shown in the feedback view. The
                // subject and body extras are empty strings, so the mail app opens with blank
                // fields.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto",feedbackEmail.getText().toString(), null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                // The chooser lets the user pick among the installed mail apps each time instead
                // of going to a default one.
                startActivity(Intent.createChooser(intent, "Choose an Email client :"));
            }
        });

        return rootView;
    }




    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // The arguments are group 0, item id 1 and order 0; onOptionsItemSelected compares against
        // the id 1, so the two must change together.
        MenuItem item = menu.add(0, 1, 0, "All Contacts");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only item id 1 is acted on. The method returns the superclass result in every case,
        // including after starting the activity.
        if( id == 1){

            // Forwards the three login values under the same keys this fragment received them
            // with.
            Intent allContactActivityIntent = new Intent(getContext(), ContactAllActivity.class);
            allContactActivityIntent.putExtra("LocalNumber", fragment_local_number);
            allContactActivityIntent.putExtra("CardNumber", fragment_user_card_number);
            allContactActivityIntent.putExtra("Password", fragment_user_password);
            startActivity(allContactActivityIntent);

        }

        return super.onOptionsItemSelected(item);
    }
}
