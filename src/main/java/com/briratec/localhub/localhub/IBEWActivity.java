/*
 * Builds the member's home screen from intent extras and stored role flags. onCreate fills two
 * parallel lists: the captions shown in the drawer and the section keys they stand for. Local 1260
 * gets its own captions, and the agreement and organizer sections appear only when those flags are
 * "1". A tap on a drawer row, or on first creation the section named by the "url" extra, goes
 * through openSection. openSection either swaps a fragment carrying the member's credentials into
 * the content frame or starts another activity. Log out clears the preference file after
 * confirmation and returns to MainActivity.
 */
package com.briratec.localhub.localhub;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The home screen: a navigation drawer of sections. Fragment sections replace one another in
 * the content frame; the others start their own activity.
 */
public class IBEWActivity extends AppCompatActivity {

    /**
     * Passed on to each fragment and activity this screen opens; null when the launching intent
     * lacks them.
     */
    String retrieved_local_number;
    String retrieved_user_card_number;
    String retrieved_user_password;
    /**
     * Despite the extra's name "url", this holds a section key. Any value that is not a key,
     * including null, is ignored.
     */
    String notificationCategory;

    DrawerLayout drawerLayout;
    ListView drawerList;

    /**
     * Parallel lists: row i of the drawer shows sectionCaptions.get(i) for key sectionKeys.get(i),
     * so both change only through addSection.
     */
    ArrayList<String> sectionCaptions = new ArrayList<>();
    ArrayList<String> sectionKeys = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ibew);

        retrieved_local_number = getIntent().getStringExtra("LocalNumber");
        retrieved_user_card_number = getIntent().getStringExtra("CardNumber");
        retrieved_user_password = getIntent().getStringExtra("Password");
        notificationCategory = getIntent().getStringExtra("url");

        // The role flags authentication stored at sign-in; a start from saved credentials has
        // nothing else to read them from.
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.PREF_FILE), Context.MODE_PRIVATE);
        // When nothing is stored, each flag keeps its value already in memory instead of being
        // reset.
        generalVariables.is_steward = sharedPreferences.getString("IS_USER_STEWARD", generalVariables.is_steward);
        generalVariables.is_organizer = sharedPreferences.getString("IS_USER_ORGANIZER", generalVariables.is_organizer);
        generalVariables.is_cba_viewer = sharedPreferences.getString("IS_USER_CBA_VIEWER", generalVariables.is_cba_viewer);

        // "1260".equals is used so that a null LocalNumber extra reads as "not 1260" instead of
        // throwing.
        boolean is1260 = "1260".equals(retrieved_local_number);
        addSection(is1260 ? menuItem.ibew1260_menu_personalInforamtion : Language.referral_PesonalInformation, "personal");
        addSection(is1260 ? menuItem.ibew1260_menu_news : Language.referral_News, "news");
        // equals is called on the flag itself, so the flag must be non-null here.
        if (generalVariables.is_cba_viewer.equals("1")) {
            addSection(is1260 ? menuItem.ibew1260_menu_agreement : Language.referral_Agreement, "cba");
        }
        addSection(Language.referral_Bylaws, "bylaws");
        if (generalVariables.is_organizer.equals("1")) {
            addSection(is1260 ? menuItem.ibew1260_menu_organizers : Language.referral_Organizers, "organizer");
        }
        addSection(is1260 ? menuItem.ibew1260_menu_contractors : Language.referral_SignatoryContractors, "contractors");
        addSection(is1260 ? menuItem.ibew1260_menu_resign : Language.referral_ReSignBook, "resign");
        addSection(is1260 ? menuItem.ibew1260_menu_dues : Language.referral_Dues, "payment");
        addSection(is1260 ? menuItem.ibew1260_menu_courses : Language.referral_CoursesOffered, "courses");
        addSection(is1260 ? menuItem.ibew1260_menu_certificates : Language.referral_Certificates, "certificate");
        addSection(is1260 ? menuItem.ibew1260_menu_contact : Language.referral_Contacts, "contacts");
        // This caption is the same in every local and language.
        addSection("Stewards", "stewards");
        addSection(Language.referral_UsefulLinks, "links");
        addSection(is1260 ? menuItem.ibew1260_menu_sendmessageToOrganizers : Language.referral_SendMessageToOrganizer, "sendToOrganizer");
        // Log out is a drawer row like the others, but openSection shows a confirmation for it
        // instead of changing the content.
        addSection(Language.referral_LogOut, "logout");

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);
        // Row positions equal list indexes, which is how a click maps back to its key.
        drawerList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, sectionCaptions));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                drawerLayout.closeDrawer(drawerList);
                openSection(sectionKeys.get(position));
            }
        });

        // The Up arrow is reused to open the drawer; see onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Skipped after recreation, so the fragment the fragment manager restores is kept rather
        // than replaced.
        if (savedInstanceState == null) {
            // A notification or reminder names its section; anything else opens the first one.
            openSection(sectionKeys.contains(notificationCategory) ? notificationCategory : sectionKeys.get(0));
        }
    }

    private void addSection(String caption, String key) {
        sectionCaptions.add(caption);
        sectionKeys.add(key);
    }

    /**
     * Each fragment key maps to one fragment. bylaws, links, sendToOrganizer and logout start an
     * activity or a dialog and return early. Only keys added through addSection should be passed:
     * any other key leaves fragment null, and setArguments then throws.
     */
    void openSection(String key) {
        Fragment fragment = null;
        switch (key) {
            case "personal": fragment = new PersonalInformationFragment(); break;
            case "news": fragment = new NewsFragment(); break;
            case "cba": fragment = new CBASFragment(); break;
            case "organizer": fragment = new OrganizerMessageFragment(); break;
            case "contractors": fragment = new ContractorFragment(); break;
            case "resign": fragment = new BookReSignFragment(); break;
            case "payment": fragment = new DuesFragment(); break;
            case "courses": fragment = new CourseFragment(); break;
            case "certificate": fragment = new CertificateFragment(); break;
            case "contacts": fragment = new ContactsFragment(); break;
            case "stewards": fragment = new stewardsFragment(); break;
            case "bylaws":
                SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.PREF_FILE), Context.MODE_PRIVATE);
                Intent bylawsIntent = new Intent(this, LinkWebViewerActivity.class);
                // With no bylaws address stored, the viewer receives an empty string.
                bylawsIntent.putExtra("URL", sharedPreferences.getString(getString(R.string.BYLAWS_URL), ""));
                bylawsIntent.putExtra("IsPDF", "YES");
                startActivity(bylawsIntent);
                return;
            case "links":
                Intent linksIntent = new Intent(this, UsefulLinksActivity.class);
                // The useful links screen gets only the local number, not the credentials.
                linksIntent.putExtra("LocalNumber", retrieved_local_number);
                startActivity(linksIntent);
                return;
            case "sendToOrganizer":
                Intent organizerIntent = new Intent(this, SendToOrganizerActivity.class);
                organizerIntent.putExtra("LocalNumber", retrieved_local_number);
                organizerIntent.putExtra("CardNumber", retrieved_user_card_number);
                organizerIntent.putExtra("Password", retrieved_user_password);
                startActivity(organizerIntent);
                return;
            case "logout":
                logOut();
                return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("LocalNumber", retrieved_local_number);
        bundle.putString("CardNumber", retrieved_user_card_number);
        bundle.putString("Password", retrieved_user_password);
        fragment.setArguments(bundle);
        // replace is used without addToBackStack, so Back leaves the activity rather than
        // returning to the previous section.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        // The title is the caption at the key's index. For example, "news" on local 1260 shows
        // menuItem.ibew1260_menu_news.
        setTitle(sectionCaptions.get(sectionKeys.indexOf(key)));
    }

    private void logOut() {
        new AlertDialog.Builder(this)
                .setMessage(Language.referral_AreYouSureYouWantToLogOut)
                .setPositiveButton(Language.referral_LogOut, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences.Editor editor = getSharedPreferences(getString(R.string.PREF_FILE), Context.MODE_PRIVATE).edit();
                        // clear removes every value in this preference file, including
                        // credentials, role flags and the bylaws address.
                        editor.clear();
                        editor.commit();
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        // Finishing after starting MainActivity takes the home screen off the
                        // stack, so Back from MainActivity does not return to it.
                        finish();
                    }
                })
                .setNegativeButton(Language.referral_Cancel, null)
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up button opens the drawer from the start edge instead of navigating up.
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
