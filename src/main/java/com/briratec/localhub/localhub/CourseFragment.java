/*
 * Acts as an entry point to the course and event screens. It reads the login values from the
 * fragment arguments and gives each of its three buttons a handler that starts AllCoursesActivity,
 * RegisteredCoursesActivity or CalendarActivity with those values as extras. When the local number
 * is "196", it also shows a yes/no dialog each time the view is created and stores the answer in
 * the static field generalVariables.course_picking_confirmation.
 */
package com.briratec.localhub.localhub;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class CourseFragment extends Fragment {
    View rootView;
    Button allEventsbutton;
    Button registeredEventsButton;
    Button calendar_buuton;

    String cba_URL;
    String byLawsURL;

    String fragment_local_number;
    String fragment_user_card_number;
    String fragment_user_password;


    public CourseFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_course, container, false);

        // getArguments() must be non-null and must hold LocalNumber, because that value is
        // compared with equals just below.
        fragment_local_number = getArguments().getString("LocalNumber");
        fragment_user_card_number = getArguments().getString("CardNumber");
        fragment_user_password = getArguments().getString("Password");


        allEventsbutton = (Button) rootView.findViewById(R.id.all_course_button);
        allEventsbutton.setText(Language.referral_AllEvents);
        registeredEventsButton = (Button) rootView.findViewById(R.id.registered_course_button);
        registeredEventsButton.setText(Language.referral_RegisteredEvents);
        // The calendar button keeps its text from the layout; only the other two buttons get
        // Language labels.
        calendar_buuton = (Button) rootView.findViewById(R.id.calendar_button);


        //if the user is a local 196, report if he is in or out of the jurisdiction
        if(fragment_local_number.equals("196")){

            // Built with the activity as its context. create() is called first so that setButton
            // can attach a separate listener to each button.
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle("Confirmation");
            alertDialog.setMessage("Are you currently or have you in the last 3 months worked in IBEW local 196's jurisdiction?");

            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "YES",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // The two stored values differ in letter case, "Yes" here and "NO"
                            // below, so any comparison against this field must use these exact
                            // strings. Closing the dialog without pressing a button leaves the
                            // field at whatever value it already held.
                            generalVariables.course_picking_confirmation= "Yes";
                            dialog.dismiss();



                        }
                    });
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            generalVariables.course_picking_confirmation= "NO";
                            dialog.dismiss();


                        }
                    });


            // show() does not block, so the button handlers below are attached and the view is
            // returned while the dialog is still open.
            alertDialog.show();


        }



        allEventsbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler builds an explicit intent carrying the three login values under the
                // same keys this fragment received them with.
                Intent allCoursesIntent = new Intent(getContext(), AllCoursesActivity.class);
                allCoursesIntent.putExtra("LocalNumber", fragment_local_number);
                allCoursesIntent.putExtra("CardNumber", fragment_user_card_number);
                allCoursesIntent.putExtra("Password", fragment_user_password);
                startActivity(allCoursesIntent);
            }

        });



        registeredEventsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent registeredCoursesIntent = new Intent(getContext(), RegisteredCoursesActivity.class);
                registeredCoursesIntent.putExtra("LocalNumber", fragment_local_number);
                registeredCoursesIntent.putExtra("CardNumber", fragment_user_card_number);
                registeredCoursesIntent.putExtra("Password", fragment_user_password);
                startActivity(registeredCoursesIntent);
            }

        });
        calendar_buuton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Forwards the same three login values to CalendarActivity as the other two
                // buttons do.
                Intent CalendarIntent = new Intent(getContext(), CalendarActivity.class);
                CalendarIntent.putExtra("LocalNumber", fragment_local_number);
                CalendarIntent.putExtra("CardNumber", fragment_user_card_number);
                CalendarIntent.putExtra("Password", fragment_user_password);
                startActivity(CalendarIntent);

            }
        });

        return rootView;
    }
}
