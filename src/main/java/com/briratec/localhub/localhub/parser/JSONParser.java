/*
 * Turns the JSON text of server responses into the app's model objects, lists and strings, and
 * offers three date helpers that the list parsers call to reformat timestamps. Most parsers follow
 * one path: log the raw text, build a JSONObject, read a top-level key as text, parse that text
 * again into a nested object or array, then copy fields into fresh model instances. A
 * JSONException anywhere makes the method return null rather than a partial result. Some parsers
 * also write static state in generalVariables or menuItemStatus. Some also download images over
 * the network, so those must run off the Android main thread.
 */
package com.briratec.localhub.localhub.parser;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.briratec.localhub.localhub.generalVariables;
import com.briratec.localhub.localhub.menuItemStatus;
import com.briratec.localhub.localhub.model.Cba;
import com.briratec.localhub.localhub.model.Certificate;
import com.briratec.localhub.localhub.model.ContactItem;
import com.briratec.localhub.localhub.model.Course;
import com.briratec.localhub.localhub.model.Employment;
import com.briratec.localhub.localhub.model.Invoice;
import com.briratec.localhub.localhub.model.Link;
import com.briratec.localhub.localhub.model.Local;
import com.briratec.localhub.localhub.model.LocalAddress;
import com.briratec.localhub.localhub.model.LocalEmail;
import com.briratec.localhub.localhub.model.LocalHours;
import com.briratec.localhub.localhub.model.LocalPhone;
import com.briratec.localhub.localhub.model.Message_for_Steward;
import com.briratec.localhub.localhub.model.My_Message_To_Steward;
import com.briratec.localhub.localhub.model.News;
import com.briratec.localhub.localhub.model.OrganizerMessage;
import com.briratec.localhub.localhub.model.OrganizerMessageSender;
import com.briratec.localhub.localhub.model.OrganizerRole;
import com.briratec.localhub.localhub.model.Payment;
import com.briratec.localhub.localhub.model.Role;
import com.briratec.localhub.localhub.model.Steward;
import com.briratec.localhub.localhub.model.TokenPayment;
import com.briratec.localhub.localhub.model.User;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and the class declares no fields, so it is used without an instance; the
 * only shared state it changes lives in generalVariables and menuItemStatus.
 */
public class JSONParser
{

    /**
     * Parses the date in MM/dd/yyyy form with an English locale, moves it back 30 days and then
     * forward 11 hours 30 minutes. An empty string instead yields a fixed instant. Unlike the
     * other date helpers, a ParseException reaches the caller. A null argument throws
     * NullPointerException at isEmpty.
     */
    public static Calendar getOneMonthBefore(String date) throws ParseException {

        Calendar cal;

        if(date.isEmpty())
        {
            cal = Calendar.getInstance();
            // The five-argument set changes only year, month, day, hour of day and minute; seconds
            // and milliseconds keep the current clock values, so two calls return instants that
            // differ slightly. Calendar months are zero-based, so the month argument is an index.
            cal.set(2040, 3, 6, 13, 18);
        }
        else
        {
            // The pattern has no time of day, so the parsed Date is midnight in the default time
            // zone, and cal starts at 00:00.
            Date d = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).parse(date);
            cal = Calendar.getInstance();
            cal.setTime(d);

            int Year = cal.get(Calendar.YEAR);
            int _month = cal.get(Calendar.MONTH);
            int Day = cal.get(Calendar.DAY_OF_MONTH);
            int Hour = cal.get(Calendar.HOUR);

            // Thirty days is a fixed span, not a calendar month. From day 31 of a 31-day month it
            // lands on day 1 of the same month; from day 15 it lands in the previous month, and
            // the year rolls back when it crosses January.
            cal.add(Calendar.DAY_OF_MONTH, -30);

            // Starting from midnight, adding 11 hours and then 30 minutes leaves the clock at
            // 11:30 on the shifted day. HOUR_OF_DAY is used so the result does not depend on the
            // AM/PM field.
            cal.add(Calendar.HOUR_OF_DAY, 11);
            cal.add(Calendar.MINUTE, 30);

            int m_id = _month + 1;
            int Year1 = cal.get(Calendar.YEAR);
            int m_id1 = cal.get(Calendar.MONTH);
            int Day1 = cal.get(Calendar.DAY_OF_MONTH);
            int Hour1 = cal.get(Calendar.HOUR_OF_DAY);
            int Hour2 = cal.get(Calendar.HOUR);
            int Minute1 = cal.get(Calendar.MINUTE);
        }

        // Calendar.getInstance gives a new object on every call, so the caller owns the returned
        // calendar and may change it.
        return cal;
    }



    /**
     * Turns yyyy-MM-dd HH:mm:ss text into MM/dd/yyyy h:mm a; for example, a time part of 14:05:00
     * comes out as 2:05 PM. Empty input returns "No Date". Input that fails to parse returns null
     * after the stack trace is printed, so fields filled from this can hold either marker.
     */
    public static String parseDateToMMddyyyyhmma(String time) {

        if(time.isEmpty())
            return "No Date";
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "MM/dd/yyyy h:mm a";
        // The formatters are built on each call with the device's default locale, so the AM/PM
        // text follows that locale, and no SimpleDateFormat (which is not thread-safe) is shared
        // between callers.
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            // DateFormat.parse reads only as much text as the pattern needs, so text after the
            // seconds is ignored. A value without the time part throws ParseException and leaves
            // str null.
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;


    }
    /**
     * Date-only version of the helper above with the same empty and failure results. Because text
     * after the pattern is ignored, a full timestamp is also accepted and reduced to its date.
     */
    public static String parseDateToMMddyyyy(String time) {

        if(time.isEmpty())
            return "No Date";
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "MM/dd/yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Builds one Local from the image, document, dues, address, email, phone and hours sections
     * and returns it in a one-element list. After parsing it downloads the background image
     * synchronously, so calling it on the Android main thread fails with a runtime exception that
     * the catch blocks here do not handle.
     */
    public static List<Local> localInformationParseProcess(String content){

        Log.d("JSONParser", content);

        List<Local> list;


        try {

            list = new ArrayList<Local>();

            JSONObject object = new JSONObject(content);

            Local local = new Local();

            // Each section holds a JSON array of name/value objects. getString returns the value
            // as JSON text whether the server sent a real array or a string containing one, and
            // new JSONArray parses that text again.
            String imageURl = object.getString("image_url");
                JSONArray imageURL_array = new JSONArray(imageURl);
                    // Meaning comes from position: element 0 becomes the logo and element 1 the
                    // background. An array with fewer than two elements throws JSONException, and
                    // the whole method returns null.
                    JSONObject logo = imageURL_array.getJSONObject(0);
                    JSONObject background = imageURL_array.getJSONObject(1);
            local.setLogoURL(logo.getString("value"));
            local.setBackgroundURL(background.getString("value"));

            String documentURl = object.getString("document_url");
                JSONArray documentURL_array = new JSONArray(documentURl);
                    // Same positional rule: element 0 gives the contractor document URL and
                    // element 1 the bylaw URL.
                    JSONObject contracter = documentURL_array.getJSONObject(0);
                    JSONObject bylaw = documentURL_array.getJSONObject(1);
            local.setContracterURL(contracter.getString("value"));
            local.setByLawURL(bylaw.getString("value"));


            String unionsDues = object.getString("union_dues");
                JSONArray unionDues_array = new JSONArray(unionsDues);
                // Element 0 gives the monthly dues text and element 1 the dues options text; both
                // are stored as strings without numeric parsing.
                JSONObject monthlyDuesObject = unionDues_array.getJSONObject(0);
                JSONObject monthlyDuesOptionsObject = unionDues_array.getJSONObject(1);
            local.monthly_dues = monthlyDuesObject.getString("value");
            local.monthly_dues_options = monthlyDuesOptionsObject.getString("value");


            //Get and parse the addresses
                local.addresses = new ArrayList<LocalAddress>();
            String addresses_Object = object.getString("address");
                JSONArray addresses_Array = new JSONArray(addresses_Object);
                // Addresses keep the server's order and pairing. An empty array leaves an empty
                // list, while any entry without name or value aborts the whole parse with null.
                // The email, phone and hours loops below follow the same rules.
                for(int i=0; i<addresses_Array.length(); i++)
                {
                    JSONObject address_Object = addresses_Array.getJSONObject(i);
                    LocalAddress localAddress = new LocalAddress();
                    localAddress.name = address_Object.getString("name");
                    localAddress.value = address_Object.getString("value");
                    local.addresses.add(localAddress);
                }

            //Get and parse the emails
                local.emails = new ArrayList<LocalEmail>();
            String emails_Object = object.getString("email");
                JSONArray emails_Array = new JSONArray(emails_Object);
                for(int i=0; i<emails_Array.length(); i++)
                {
                    JSONObject email_Object = emails_Array.getJSONObject(i);
                    LocalEmail localemail = new LocalEmail();
                    localemail.name = email_Object.getString("name");
                    localemail.value = email_Object.getString("value");
                    local.emails.add(localemail);
                }

            //Get and parse the phones
                local.phones = new ArrayList<LocalPhone>();
            String phones_Object = object.getString("phone");
                JSONArray phones_Array = new JSONArray(phones_Object);
                for(int i=0; i<phones_Array.length(); i++)
                {
                    JSONObject phone_Object = phones_Array.getJSONObject(i);
                    LocalPhone localPhone = new LocalPhone();
                    localPhone.name = phone_Object.getString("name");
                    localPhone.value = phone_Object.getString("value");
                    local.phones.add(localPhone);
                }

            //Get and parse the hours
                local.hours = new ArrayList<LocalHours>();
            String hours_Object = object.getString("hours");
                JSONArray hours_Array = new JSONArray(hours_Object);
                // Hours are stored as name/value text exactly as sent; no time parsing takes place
                // here.
                for(int i=0; i<hours_Array.length(); i++)
                {
                    JSONObject hour_Object = hours_Array.getJSONObject(i);
                    LocalHours localHour = new LocalHours();
                    localHour.name = hour_Object.getString("name");
                    localHour.value = hour_Object.getString("value");
                    local.hours.add(localHour);
                }



            // The Local is added before the image download, so a failed download still returns the
            // parsed data, with no bitmap set.
            list.add(local);

            Log.d("JSONParser", "Local added to Locals");


            InputStream in;

            try {

                in = new java.net.URL(local.getBackgroundURL()).openStream();
                // decodeStream returns null when the bytes are not a decodable image, and that
                // null is passed to setBitmap. A malformed URL or stream failure raises an
                // IOException subclass, which is caught below and leaves the returned list intact.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                local.setBitmap(bitmap);
                in.close();


            } catch (IOException e) {
                e.printStackTrace();
            }



        } catch (JSONException e) {
            // A JSONException in any section, even after earlier sections were copied, discards
            // the Local and returns null, so callers must check for null rather than for an empty
            // list.
            e.printStackTrace();
            list = null;
        }

        return list;
    } // localInformationParseProcess




    /**
     * Reads six entries keyed "1" through "6", each an object with a value field, and returns
     * those values in a six-slot array: slot 0 from key "1", slot 1 from key "2", and so on up to
     * slot 5 from key "6". Callers read by position, so reordering the assignments changes meaning
     * for every caller. Any missing entry yields null, never a partly filled array.
     */
    public static String[] AppUpdateDataParseProcess(String content){

        Log.d("JSONParser", content);

        String[] values;

        try {

            List<User> list = new ArrayList<User>();

            JSONObject object = new JSONObject(content);

            // The keys are the strings "1" to "6" on a JSON object, not array indices. Each value
            // is read as text and parsed again into its own object.
            String app_config = object.getString("1");
            JSONObject app_config_obj = new JSONObject(app_config);
            // Entry "1" must carry both name and value, and so must entry "2", because getString
            // throws on either key being absent, even though only value reaches the result.
            String version_name = app_config_obj.getString("name");
            String version = app_config_obj.getString("value");

            Log.d("JSONParser", "Local added to Locals");


            String update_config = object.getString("2");
            JSONObject update_config_obj = new JSONObject(update_config);
            String name = update_config_obj.getString("name");
            String update_commmand = update_config_obj.getString("value");


            String update_config_for_196 = object.getString("3");
            JSONObject update_config_obj_for_196 = new JSONObject(update_config_for_196);
            String update_commmand_for_196 = update_config_obj_for_196.getString("value");


            String update_config_for_1260 = object.getString("4");
            JSONObject update_config_obj_for_1260 = new JSONObject(update_config_for_1260);
            String update_commmand_for_1260 = update_config_obj_for_1260.getString("value");


            String update_config_for_1357 = object.getString("5");
            JSONObject update_config_obj_for_1357 = new JSONObject(update_config_for_1357);
            String update_commmand_for_1357 = update_config_obj_for_1357.getString("value");


            String update_config_force_to_agree_the_agreement = object.getString("6");
            JSONObject update_config_obj_for_force_to_agree_the_agreement = new JSONObject(update_config_force_to_agree_the_agreement);
            String update_config_for_force_to_agree_the_agreement = update_config_obj_for_force_to_agree_the_agreement.getString("value");


            // The array is filled only after all six reads succeed, so a non-null result always
            // has six non-null strings.
            values = new String[6];
            values[0] = version;
            values[1] = update_commmand;
            values[2] = update_commmand_for_196;
            values[3] = update_commmand_for_1260;
            values[4] = update_commmand_for_1357;
            values[5] = update_config_for_force_to_agree_the_agreement;

        } catch (JSONException e) {
            e.printStackTrace();
            values = null;
        }

        return values;
    } // AppUpdateDataParseProcess



    /**
     * Each contact_data entry yields one ContactItem with type, name and value, in server order.
     * Duplicates are kept, and an entry missing any of the three keys makes the method return
     * null.
     */
    public static List<ContactItem> allContactInformationParseProcess(String content){

        Log.d("JSONParser", content);

        List<ContactItem> list;


        try {

            list = new ArrayList<ContactItem>();

            JSONObject object = new JSONObject(content);

            String contacts_data = object.getString("contact_data");
            JSONArray contacts_array = new JSONArray(contacts_data);

            for(int i=0; i<contacts_array.length(); i++)
            {
                JSONObject _contact = contacts_array.getJSONObject(i);

                ContactItem contact = new ContactItem();
                contact.type = _contact.getString("type");
                contact.name = _contact.getString("name");
                contact.value = _contact.getString("value");
                list.add(contact);
            }

            Log.d("JSONParser", "contact added to contacts");

        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    } // allContactInformationParseProcess



    /**
     * Fills the static menuItemStatus lists from app_menu_data instead of building a Local. The
     * returned list holds one Local with no fields set, so a non-null one-element list signals
     * success and null signals a parse failure.
     */
    public static List<Local> localInformationMenuParseProcess(String content){

        Log.d("JSONParser", content);

        List<Local> list;


        try {

            list = new ArrayList<Local>();

            JSONObject object = new JSONObject(content);

            Local local = new Local();

            String app_config = object.getString("app_menu_data");
            JSONArray app_config_array = new JSONArray(app_config);

            // The three static lists are replaced before the loop, so the previous menu is dropped
            // even when a later entry fails to parse.
            menuItemStatus.mi = new ArrayList();
            menuItemStatus.mi_id= new ArrayList();
            menuItemStatus.mi_icon= new ArrayList();

            String _id, _name, _icon;
            for(int i=0; i<app_config_array.length(); i++){

                JSONObject menu_configuration = app_config_array.getJSONObject(i);

                _name = menu_configuration.getString("name");
                _id = menu_configuration.getString("id");
                _icon = menu_configuration.getString("icon");

                // name, id and icon are all read before any add, so the three lists always grow
                // together. Index i in mi_id, mi and mi_icon comes from the same array entry, even
                // when an exception stops the loop partway.
                menuItemStatus.mi_id.add(_id);
                menuItemStatus.mi.add(_name);
                menuItemStatus.mi_icon.add(_icon);

            }

            list.add(local);

            Log.d("JSONParser", "Local added to Locals");

        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    } // localInformationMenuParseProcess






    /**
     * Reads the nested sender_data object into one OrganizerMessageSender. All eight fields are
     * required; a single absent key returns null instead of a sender with blanks.
     */
    public static OrganizerMessageSender senderMessageParseProcess(String content){

        Log.d("JSONParser", content);
        OrganizerMessageSender sender;


        try {


            JSONObject object = new JSONObject(content);

            String sender_object = object.getString("sender_data");
            JSONObject _s_object = new JSONObject(sender_object);

            sender = new OrganizerMessageSender();
            sender.first_name = _s_object.getString("first_name");
            sender.last_name = _s_object.getString("last_name");
            sender.home_phone = _s_object.getString("home_phone");
            sender.mobile_phone = _s_object.getString("mobile_phone");
            sender.email = _s_object.getString("email");
            sender.profile_photo_url = _s_object.getString("profile_photo_url");
            sender.job_class_code = _s_object.getString("job_class_code");
            sender.contractor_name = _s_object.getString("contractor_name");

        } catch (JSONException e) {
            e.printStackTrace();
            sender = null;
        }
        return sender;
    } // senderMessageParseProcess




    /**
     * Returns the preset titles in server order, keeping duplicates. The cast requires every
     * element to be a JSON string, and an empty array gives an empty list rather than null.
     */
    public static ArrayList<String> certificateTitlePresetsProcess(String content){

        Log.d("JSONParser", content);
        ArrayList<String> list;


        try {


            JSONObject object = new JSONObject(content);

            String presets_data = object.getString("certificate_title_preset_data");
            JSONArray presets_arr = new JSONArray(presets_data);

            list = new ArrayList<String>();

            for(int i=0; i<presets_arr.length(); i++){
                String preset = (String)presets_arr.get(i);
                list.add(preset);
            }


        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    } // certificateTitlePresetsProcess



    /**
     * Checks only that member_data is present and parses as a JSON object. On success it returns
     * the fixed string "text", otherwise null, so callers can only tell success by a non-null
     * result.
     */
    public static String passwordForgetParseProcess(String content){

        Log.d("JSONParser", content);
        String result;


        try {


            JSONObject object = new JSONObject(content);

            String memberData = object.getString("member_data");

            JSONObject obj = new JSONObject(memberData);

            result = "text";


        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }

        return result;

    } // passwordForgetParseProcess



    /**
     * Returns the server's error_message when success equals "0", and a fixed confirmation
     * otherwise. getString turns a numeric 0 into "0", so both 0 and "0" choose the error branch,
     * while "false" or 1 choose the confirmation. If success is "0" but error_message is absent,
     * the result is null.
     */
    public static String updateEmailAddress(String content){

        Log.d("JSONParser", content);
        String result;


        try {


            JSONObject mainObject = new JSONObject(content);

            String success = mainObject.getString("success");
            if(success.equals("0"))
                result = mainObject.getString("error_message");
            else
                result = "Update was successful";


        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    } // updateEmailAddress






    /**
     * Reads the three role flags as text into a new User and copies each into the matching
     * generalVariables static as it goes. If a later flag is absent, the earlier globals are
     * already overwritten while the method returns null.
     */
    public static User is_organizer_or_cbaViewer_or_steward_ParseProcess(String content){

        Log.d("JSONParser", content);

        User user;


        try {
            JSONObject mainObject = new JSONObject(content);
            user = new User();

            String memberData = mainObject.getString("member_data");

            JSONObject userObject = new JSONObject(memberData);
            user.is_cba_viewer = userObject.getString("is_cba_viewer");
            generalVariables.is_cba_viewer = user.is_cba_viewer;

            user.is_steward = userObject.getString("is_steward");
            generalVariables.is_steward = user.is_steward;

            user.is_organizer = userObject.getString("is_organizer");
            generalVariables.is_organizer = user.is_organizer;

        } catch (JSONException e) {
            e.printStackTrace();
            user = null;
        }

        return user;

    } // is_organizer_or_cbaViewer_or_steward_ParseProcess()




    /**
     * Copies member_data into a User field by field, updates the same three generalVariables
     * flags, downloads the profile photo synchronously and parses the role array. Each getString
     * field is required, so one absent key returns null. Because of the download, it must not run
     * on the Android main thread.
     */
    public static User userInformationParseProcess(String content){

        Log.d("JSONParser", content);

        User user;


        try {

            List<User> list_users = new ArrayList<User>();

            JSONObject mainObject = new JSONObject(content);

            user = new User();



            String memberData = mainObject.getString("member_data");

            JSONObject userObject = new JSONObject(memberData);

            // getString turns numeric JSON values into text, so ids and codes sent as numbers
            // still arrive as strings.
            user.id             = userObject.getString("id");
            user.last_name      = userObject.getString("last_name");
            user.first_name     = userObject.getString("first_name");
            user.mi             = userObject.getString("mi");
            user.name_suffix    = userObject.getString("name_suffix");
            user.last4memid     = userObject.getString("last4memid");
            user.address_1      = userObject.getString("address_1");
            user.address_2      = userObject.getString("address_2");
            user.city           = userObject.getString("city");
            user.state          = userObject.getString("state");
            user.zip            = userObject.getString("zip");
            user.home_phone     = userObject.getString("home_phone");
            user.mobile_phone   = userObject.getString("mobile_phone");
            user.email          = userObject.getString("email");
            user.dob            = userObject.getString("dob");
            user.gender         = userObject.getString("gender");
            user.initiation_date= userObject.getString("initiation_date");
            user.member_type_code= userObject.getString("member_type_code");
            user.member_status_code= userObject.getString("member_status_code");
            user.enforced_status = userObject.getString("enforced_status");
            user.card_number     = userObject.getString("card_number");
            user.job_class_code  = userObject.getString("job_class_code");
            // "rate" is numeric text; an empty, null or missing rate reads as 0.
            user.rate            = (float) userObject.optDouble("rate", 0);
            user.ethic_code      = userObject.getString("ethic_code");

            // These globals are written before cba_url and role are read, so a failure later in
            // this method still leaves them updated.
            user.is_cba_viewer   = userObject.getString("is_cba_viewer");
            generalVariables.is_cba_viewer = user.is_cba_viewer;

            user.is_steward      = userObject.getString("is_steward");
            generalVariables.is_steward = user.is_steward;

            user.is_organizer    = userObject.getString("is_organizer");
            generalVariables.is_organizer = user.is_organizer;

            user.profile_image_url  = userObject.getString("profile_photo_url");
            // An empty photo URL is replaced with a default image address, so every user gets a
            // download attempt.
            if(user.profile_image_url.equals(""))
                user.profile_image_url = "https://images.example/union/images/profile_image.png";

            if(!user.profile_image_url.equals("")) {
                try {

                    InputStream in;
                    in = new java.net.URL(user.profile_image_url).openStream();
                    // A failed or undecodable download leaves profile_image without a bitmap while
                    // the rest of the user is still returned; IOException, including a malformed
                    // URL, stops here.
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    user.profile_image = bitmap;
                    in.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            user.cba_url            = userObject.getString("cba_url");

            //Get and parse the roles
            String role = userObject.getString("role");
            // The role field is read as text and parsed again as an array. Every role needs all
            // five fields, and enabled stays as the server's text rather than a boolean.
            JSONArray roleArray = new JSONArray(role);

            user.roles = new ArrayList<>();

            for(int i=0; i < roleArray.length(); i++)
            {
                JSONObject roleObject = roleArray.getJSONObject(i);
                Role role_object = new Role();
                role_object.id         = roleObject.getString("id");
                role_object.name        = roleObject.getString("name");
                role_object.alt_name    = roleObject.getString("alt_name");
                role_object.role_class  = roleObject.getString("role_class");
                role_object.enabled     = roleObject.getString("enabled");

                user.roles.add(role_object);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            user = null;
        }

        return user;
    } // userInformationParseProcess



    /**
     * Builds Link objects from link_data in server order with group, name, image_url and url.
     * Grouping is left to callers, and unlike the user parser no image is downloaded here.
     */
    public static List<Link> linksInformationProcess(String content){

        Log.d("JSONParser", content);

        List<Link> list;


        try {

            list = new ArrayList<Link>();

            String linksObject = new JSONObject(content).getString("link_data");

            JSONArray linkArray = new JSONArray(linksObject);

            for(int i=0; i<linkArray.length(); i++) {

                JSONObject linkObject = linkArray.getJSONObject(i);
                Link link = new Link();

                link.group          = linkObject.getString("group");
                link.name           = linkObject.getString("name");
                link.image_url      = linkObject.getString("image_url");
                link.url            = linkObject.getString("url");

                list.add(link);

            }



        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }

        return list;

    } // linksInformationProcess




    /**
     * Reads role_data into OrganizerRole objects. The default field becomes a boolean by exact
     * text match.
     */
    public static List<OrganizerRole> organizereRoleInformationParseProcess(String content){

        Log.d("JSONParser", content);

        List<OrganizerRole> list;


        try {

            list = new ArrayList<OrganizerRole>();

            String rolesObject = new JSONObject(content).getString("role_data");

            JSONArray rolesArray = new JSONArray(rolesObject);

            for(int i=0; i<rolesArray.length(); i++) {

                JSONObject roleObject = rolesArray.getJSONObject(i);
                OrganizerRole o_role = new OrganizerRole();

                o_role.id       = roleObject.getString("id");
                o_role.name     = roleObject.getString("name");
                o_role.role_class     = roleObject.getString("role_class");

                // Only the text "1" counts as default. "0", "true", "yes" or an empty string all
                // give false, and a numeric 1 matches too because getString turns it into "1".
                if(roleObject.getString("default").equals("1"))
                    o_role.defualt = true;
                else
                    o_role.defualt = false;



                list.add(o_role);


            }



        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }

        return list;

    } // organizereRoleInformationParseProcess




    /**
     * Returns the top-level url field directly; unlike most parsers there is no nested data object
     * to parse again.
     */
    public static String getUserProfilePictureProcess(String content){

        Log.d("JSONParser", content);

        String result;


        try {

            JSONObject object = new JSONObject(content);

            result = object.getString("url");

        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    } // getUserProfilePictureProcess


    /**
     * Each message_data entry needs all twelve keys, from id through processed, or the whole list
     * is null. created stays in the server's format, while organizerMessagesParseProcess reformats
     * its created field for display, and coordinates stay as text.
     */
    public static List<Message_for_Steward> messageForStewardsExtractionProcess(String content){

        Log.d("JSONParser", content);

        List<Message_for_Steward> list;


        try {


            JSONObject mainStewardsMessageObject = new JSONObject(content);

            list         = new ArrayList<Message_for_Steward>();

            String stewardsMessageListObject = mainStewardsMessageObject.getString("message_data");

            JSONArray stewardsMessageArray = new JSONArray(stewardsMessageListObject);

            for(int i=0; i<stewardsMessageArray.length(); i++) {

                JSONObject stewardsMessageObject = stewardsMessageArray.getJSONObject(i);
                Message_for_Steward message_for_steward = new Message_for_Steward();

                message_for_steward.id          = String.valueOf(stewardsMessageObject.getString("id"));
                message_for_steward.created     = String.valueOf(stewardsMessageObject.getString("created"));
                message_for_steward.content     = String.valueOf(stewardsMessageObject.getString("content"));
                message_for_steward.sender_name = String.valueOf(stewardsMessageObject.getString("sender_name"));
                message_for_steward.response    = String.valueOf(stewardsMessageObject.getString("response"));
                message_for_steward.photo_url   = String.valueOf(stewardsMessageObject.getString("photo_url"));
                message_for_steward.sender_home_phone   = String.valueOf(stewardsMessageObject.getString("sender_home_phone"));
                message_for_steward.sender_job_class_code = String.valueOf(stewardsMessageObject.getString("sender_job_class_code"));
                message_for_steward.sender_profile_photo_url = String.valueOf(stewardsMessageObject.getString("sender_profile_photo_url"));

                message_for_steward.longitude   = String.valueOf(stewardsMessageObject.getString("longitude"));
                message_for_steward.latitude    = String.valueOf(stewardsMessageObject.getString("latitude"));
                message_for_steward.processed    = String.valueOf(stewardsMessageObject.getString("processed"));

                list.add(message_for_steward);

            } // Parse messages // END /////////////////////


        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }

        return list;
    } // messageForStewardsExtractionProcess




    /**
     * Reads the same message_data key as the steward inbox parser, but expects receiver fields
     * where that parser expects sender fields. All eleven keys are required. Feeding the wrong
     * response to either parser therefore makes it return null.
     */
    public static List<My_Message_To_Steward> myMessageToStewardsExtractionProcess(String content){

        Log.d("JSONParser", content);

        List<My_Message_To_Steward> list;


        try {


            JSONObject mainStewardsMessageObject = new JSONObject(content);

            list         = new ArrayList<My_Message_To_Steward>();

            String stewardsMessageListObject = mainStewardsMessageObject.getString("message_data");

            JSONArray stewardsMessageArray = new JSONArray(stewardsMessageListObject);

            for(int i=0; i<stewardsMessageArray.length(); i++) {

                JSONObject stewardsMessageObject = stewardsMessageArray.getJSONObject(i);
                My_Message_To_Steward message_for_steward = new My_Message_To_Steward();

                message_for_steward.id              = String.valueOf(stewardsMessageObject.getString("id"));
                message_for_steward.created         = String.valueOf(stewardsMessageObject.getString("created"));
                message_for_steward.content         = String.valueOf(stewardsMessageObject.getString("content"));
                message_for_steward.receiver        = String.valueOf(stewardsMessageObject.getString("receiver"));
                message_for_steward.response        = String.valueOf(stewardsMessageObject.getString("response"));
                message_for_steward.photo_url       = String.valueOf(stewardsMessageObject.getString("photo_url"));
                message_for_steward.receiver_profile_photo_url   = String.valueOf(stewardsMessageObject.getString("receiver_profile_photo_url"));
                message_for_steward.processed_time  = String.valueOf(stewardsMessageObject.getString("processed_time"));

                message_for_steward.longitude   = String.valueOf(stewardsMessageObject.getString("longitude"));
                message_for_steward.latitude    = String.valueOf(stewardsMessageObject.getString("latitude"));
                message_for_steward.processed    = String.valueOf(stewardsMessageObject.getString("processed"));

                list.add(message_for_steward);

            } // Parse messages // END /////////////////////


        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }

        return list;
    } // myMessageToStewardsExtractionProcess




    /**
     * Several JSON keys map to differently named fields: home_phone to home_number, mobile_phone
     * to mobile_number, profile_photo_url to profile_image_url and steward_of to region. Keep
     * these pairs in mind when matching fields to the server.
     */
    public static List<Steward> stewardsExtractionProcess(String content){

        Log.d("JSONParser", content);

        List<Steward> list;


        try {


            JSONObject mainStewardsObject = new JSONObject(content);

            list = new ArrayList<Steward>();

            String stewardsListObject = mainStewardsObject.getString("steward_data");

            JSONArray stewardsArray = new JSONArray(stewardsListObject);

            for(int i=0; i<stewardsArray.length(); i++) {

                JSONObject stewardsObject = stewardsArray.getJSONObject(i);
                Steward steward = new Steward();

                steward.id                  = String.valueOf(stewardsObject.getString("id"));
                steward.name                = String.valueOf(stewardsObject.getString("name"));
                steward.home_number         = String.valueOf(stewardsObject.getString("home_phone"));
                steward.mobile_number       = String.valueOf(stewardsObject.getString("mobile_phone"));
                steward.email               = String.valueOf(stewardsObject.getString("email"));
                steward.profile_image_url   = String.valueOf(stewardsObject.getString("profile_photo_url"));
                steward.app_support         = String.valueOf(stewardsObject.getString("app_support"));
                steward.region              = String.valueOf(stewardsObject.getString("steward_of"));

                list.add(steward);

            }


        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }

        return list;
    } // stewardsExtractionProcess




    /**
     * Each cba_data entry needs id, name and cba_url. An empty array gives an empty list, not
     * null.
     */
    public static List<Cba> cbaExtractionProcess(String content){

        Log.d("JSONParser", content);

        List<Cba> list;


        try {



            JSONObject mainCbaObject = new JSONObject(content);

            list = new ArrayList<Cba>();

            String cbaListObject = mainCbaObject.getString("cba_data");

            JSONArray cbaArray = new JSONArray(cbaListObject);

            for(int i=0; i<cbaArray.length(); i++) {

                JSONObject cbaObject = cbaArray.getJSONObject(i);
                Cba cba = new Cba();

                cba.id              = String.valueOf(cbaObject.getString("id"));
                cba.name            = String.valueOf(cbaObject.getString("name"));
                cba.cba_url         = String.valueOf(cbaObject.getString("cba_url"));

                list.add(cba);

            }


        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }

        return list;
    } // cbaExtractionProcess




/////////////////////////////////// News parsing processes ////////////////////////////////////////////////////////////////////////////////////







    public static List<News> newsLinkExtractionProcess(String content){

        // id goes through getInt, which accepts a JSON number or numeric text such as "12" but
        // throws for anything else, making the list null. The date is reformatted to MM/dd/yyyy:
        // an empty date becomes "No Date" and an unparseable one becomes null without stopping the
        // loop.
        Log.d("JSONParser", content);

        List<News> list;

        try {
            JSONObject parentObject = new JSONObject(content);

            String newsListObject = parentObject.getString("newslist_data");

            list = new ArrayList<News>();

            JSONArray newsArray = new JSONArray(newsListObject);


            for (int i = 0; i < newsArray.length(); i++) {

                JSONObject newsObject = newsArray.getJSONObject(i);
                News news = new News();

                news.id = String.valueOf(newsObject.getInt("id"));
                news.date = parseDateToMMddyyyy(newsObject.getString("date"));
                news.importance = newsObject.getString("importance");
                news.title = newsObject.getString("title");

                list.add(news);

            }


        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }

        return list;
    } // newsLinkExtractionProcess





    /**
     * Reads the nested news_data object and returns only its url. An absent url or news_data gives
     * null.
     */
    public static String newsURLExtractionProcess(String content){

        Log.d("JSONParser", content);

        String result;

        try {
            JSONObject parentObject = new JSONObject(content);

            String newsDetailsData = parentObject.getString("news_data");

            JSONObject newsDetailsObject = new JSONObject(newsDetailsData);


            result =  newsDetailsObject.getString("url");


        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    } // newsURLExtractionProcess




/////////////////////////////////// Messages From Organizer parsing processes //////////////////////////////////////////////////////////////////


    public static List<OrganizerMessage> organizerMessagesParseProcess(String content){

        // Builds OrganizerMessage objects from message_data. created is reformatted to MM/dd/yyyy
        // h:mm a, and photo_url and sender_name are stored under photo_URL and sender.
        Log.d("JSONParser", content);

        List<OrganizerMessage> list;


        try {


            JSONObject mainMessageObject = new JSONObject(content);

            list = new ArrayList<OrganizerMessage>();

            String messageListObject = mainMessageObject.getString("message_data");

            JSONArray messagesArray = new JSONArray(messageListObject);

            for(int i=0; i<messagesArray.length(); i++) {

                JSONObject messageObject    = messagesArray.getJSONObject(i);
                OrganizerMessage message    = new OrganizerMessage();

                message.id                  = messageObject.getString("id");
                message.created             = parseDateToMMddyyyyhmma(messageObject.getString("created"));
                message.content             = messageObject.getString("content");
                message.response            = messageObject.getString("response");
                message.longitude           = messageObject.getString("longitude");
                message.latitude            = messageObject.getString("latitude");
                message.processed           = messageObject.getString("processed");
                message.photo_URL           = messageObject.getString("photo_url");
                message.sender               = messageObject.getString("sender_name");


                list.add(message);

            } // Parse messages // END /////////////////////


        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }


        return list;

    } // organizerMessagesParseProcess




/////////////////////////////////// Employment parsing processes ///////////////////////////////////////////////////////////////////
    public static List<Employment> employmentRecordsParseProcess(String content){

        // Each employment_data entry has its date reformatted to MM/dd/yyyy, and the starting_rate
        // key feeds the staring_rate field as text. type, type_id and employer_code are required.
        Log.d("JSONParser", content);

        List<Employment> list;


        try {

            list = new ArrayList<Employment>();

            JSONObject object = new JSONObject(content);

            String recordListObject = object.getString("employment_data");

            JSONArray recordsArray = new JSONArray(recordListObject);

            for(int i=0; i<recordsArray.length(); i++) {

                JSONObject recordObject = recordsArray.getJSONObject(i);
                Employment record = new Employment();

                record.date                 = parseDateToMMddyyyy(recordObject.getString("date"));
                record.type                 = recordObject.getString("type");
                record.type_id              = recordObject.getString("type_id");
                record.staring_rate         = recordObject.getString("starting_rate");
                record.employer_code        = recordObject.getString("employer_code");

                list.add(record);

            }


        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    } // employmentRecordsParseProcess




/////////////////////////////////// Resign Book parsing processes ///////////////////////////////////////////////////////////////////
    public static String getResultResignBook(String result){

        // Returns error_message whatever else the response holds. Null covers both malformed JSON
        // and an absent key, so callers cannot tell those two cases apart.
        Log.d("JSONParser", result);

        String message;

        try {
            JSONObject jsonObject = new JSONObject(result);
             message = jsonObject.getString("error_message");

        } catch (JSONException e) {
            e.printStackTrace();
            message = null;
        }
        return message;

    }


/////////////////////////////////// Payment parsing processes ///////////////////////////////////////////////////////////////////


    public static List<Payment> paymentsListParseProcess(String content){

        // Both payment_date and paid_through_date go through parseDateToMMddyyyy, so either can be
        // "No Date" or null. amount stays as the server's text.
        Log.d("JSONParser", content);

        List<Payment> list;


        try {



            list = new ArrayList<Payment>();

            JSONObject mainpaymentObject = new JSONObject(content);

            String paymentListObject = mainpaymentObject.getString("payment_data");

            JSONArray paymentsArray = new JSONArray(paymentListObject);

            for(int i=0; i<paymentsArray.length(); i++) {
                JSONObject paymentObject = paymentsArray.getJSONObject(i);
                Payment payment = new Payment();

                payment.payment_date         = parseDateToMMddyyyy(paymentObject.getString("payment_date"));
                payment.amount                = paymentObject.getString("amount");
                payment.paid_through_date     = parseDateToMMddyyyy(paymentObject.getString("paid_through_date"));
                payment.charge_code          = paymentObject.getString("charge_code");
                payment.auth_code             = paymentObject.getString("auth_code");

                list.add(payment);

            }


        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    } // paymentsListParseProcess



    /**
     * Reads invoice_data into Invoice objects. Only charge codes DF, DD and O read a comment, and
     * for those the comment key is required. Other invoices do not read it, so they may omit it.
     */
    public static List<Invoice> InvoiceInformationParseProcess(String content, String numberOfRequestedMonth){

        Log.d("JSONParser", content);

        List<Invoice> list;


        try {


            list = new ArrayList<Invoice>();

            JSONObject mainInvoiceObject = new JSONObject(content);

            String invoiceListObject = mainInvoiceObject.getString("invoice_data");

            JSONArray invoicesArray = new JSONArray(invoiceListObject);


            for(int i=0; i<invoicesArray.length(); i++) {

                JSONObject invoiceObject = invoicesArray.getJSONObject(i);
                Invoice invoice = new Invoice();

                invoice.invoice_id   = invoiceObject.getString("invoice_id");
                invoice.charge_code  = invoiceObject.getString("charge_code");
                invoice.amount       = invoiceObject.getString("amount");

                // The comparisons are exact and case-sensitive, so "df" or " DF" skip the comment
                // read.
                if(invoice.charge_code.equals("DF")
                        || invoice.charge_code.equals("DD")
                        || invoice.charge_code.equals("O"))
                    invoice.comment     = invoiceObject.getString("comment");

                list.add(invoice);

            }


        }

        catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    } // InvoiceInformationParseProcess



    /**
     * No logging here, unlike most parsers. code and version go through getInt, so numeric text is
     * accepted and non-numeric values return null; token and message are required text.
     */
    public static TokenPayment TokenParseProcess(String content){

        TokenPayment payment;


        try {


            payment = new TokenPayment();

            JSONObject TokenObject = new JSONObject(content);

            payment.token        = TokenObject.getString("token");
            payment.code         = TokenObject.getInt("code");
            payment.version      = TokenObject.getInt("version");
            payment.message      = TokenObject.getString("message");



        } catch (JSONException e) {
            e.printStackTrace();
            payment = null;
        }
        return payment;
    } // TokenParseProcess



/////////////////////////////////// Course parsing processes ///////////////////////////////

    public static List<Course> courseListParseProcess(String content){
        // Reads event_data into Course objects. start and end are reformatted for display, while
        // the registration, full and max-registrant fields stay as text.
        Log.d("JSONParser", content);

        List<Course> list;

        try {



            list = new ArrayList<Course>();

            JSONObject courseListJsonObject = new JSONObject(content);

            String coursesListObject = courseListJsonObject.getString("event_data");

            JSONArray coursesArray = new JSONArray(coursesListObject);

            for(int i=0; i<coursesArray.length(); i++) {

                JSONObject courseObject = coursesArray.getJSONObject(i);
                Course course = new Course();

                course.id                               = courseObject.getString("id");
                course.start                            = parseDateToMMddyyyyhmma(courseObject.getString("start"));
                course.end                              = parseDateToMMddyyyyhmma(courseObject.getString("end"));
                course.timeZone                         = courseObject.getString("timezone");
                course.title                            = courseObject.getString("title");
                course.description                      = courseObject.getString("description");
                course.location                         = courseObject.getString("location");
                course.required_registration            = courseObject.getString("require_registration");
                course.full                             = courseObject.getString("full");
                course.max_registrant_per_member        = courseObject.getString("max_registrant_per_member");

                list.add(course);


            }


        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }

        return list;
    } // courseListParseProcess


    /**
     * Same fields and key as courseListParseProcess, but start and end are kept exactly as the
     * server sends them, so code using this list must handle the server's timestamp format itself.
     */
    public static List<Course> calendar_courseListParseProcess(String content){
        Log.d("JSONParser", content);

        List<Course> list;

        try {



            list = new ArrayList<Course>();

            JSONObject courseListJsonObject = new JSONObject(content);

            String coursesListObject = courseListJsonObject.getString("event_data");

            JSONArray coursesArray = new JSONArray(coursesListObject);

            for(int i=0; i<coursesArray.length(); i++) {

                JSONObject courseObject = coursesArray.getJSONObject(i);
                Course course = new Course();

                course.id                               = courseObject.getString("id");
                course.start                            = courseObject.getString("start");
                course.end                              = courseObject.getString("end");
                course.timeZone                         = courseObject.getString("timezone");
                course.title                            = courseObject.getString("title");
                course.description                      = courseObject.getString("description");
                course.location                         = courseObject.getString("location");
                course.required_registration            = courseObject.getString("require_registration");
                course.full                             = courseObject.getString("full");
                course.max_registrant_per_member        = courseObject.getString("max_registrant_per_member");

                list.add(course);


            }


        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }

        return list;
    } // calendar_courseListParseProcess



    /**
     * Reads registration_data. The entry's own id goes to registered_id and event_id goes to
     * course.id, so course.id holds the event id, as in the event_data parsers. start and end are
     * reformatted.
     */
    public static List<Course> RegisteredCourseListParseProcess(String content){
        Log.d("JSONParser", content);

        List<Course> list;

        try {



            list = new ArrayList<Course>();

            JSONObject courseListJsonObject = new JSONObject(content);

            String coursesListObject = courseListJsonObject.getString("registration_data");

            JSONArray coursesArray = new JSONArray(coursesListObject);

            for(int i=0; i<coursesArray.length(); i++) {

                JSONObject courseObject = coursesArray.getJSONObject(i);
                Course course = new Course();

                course.registered_id                            = courseObject.getString("id");
                course.id                                       = courseObject.getString("event_id");
                course.start                                    = parseDateToMMddyyyyhmma(courseObject.getString("start"));
                course.end                                      = parseDateToMMddyyyyhmma(courseObject.getString("end"));
                course.timeZone                                 = courseObject.getString("timezone");
                course.title                                    = courseObject.getString("title");
                course.description                              = courseObject.getString("description");
                course.location                                 = courseObject.getString("location");


                list.add(course);


            }


        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }

        return list;
    } // RegisteredCourseListParseProcess






/////////////////////////////////// Certificate parsing processes ///////////////////////////////

    public static List<Certificate> CertificateListParseProcess(String content){
        // Reads certificate_data into Certificate objects. id goes through getInt, and each of the
        // three dates goes through parseDateToMMddyyyy independently, so an empty renewal date
        // becomes "No Date" while the others still convert. url_front becomes url.
        Log.d("JSONParser", content);

        List<Certificate> list;

        try {

            list = new ArrayList<Certificate>();

            JSONObject certificateListJsonObject = new JSONObject(content);

            String certificatesListObject = certificateListJsonObject.getString("certificate_data");

            JSONArray certificatesArray = new JSONArray(certificatesListObject);

            for(int i=0; i<certificatesArray.length(); i++) {

                JSONObject certificateObject = certificatesArray.getJSONObject(i);
                Certificate certificate = new Certificate();

                certificate.id                  = String.valueOf(certificateObject.getInt("id"));
                certificate.title               = certificateObject.getString("title");
                certificate.description         = certificateObject.getString("description");
                certificate.certified_date      = parseDateToMMddyyyy(certificateObject.getString("certified_date"));
                certificate.expiry_date         = parseDateToMMddyyyy(certificateObject.getString("expiry_date"));
                certificate.renewal_date        = parseDateToMMddyyyy(certificateObject.getString("renewal_date"));
                certificate.url                 = certificateObject.getString("url_front");

                if(certificateObject.getString("url_back") != null){
                    certificate.back_url = certificateObject.getString("url_back");
                } else
                {
                    certificate.back_url = "";
                }


                list.add(certificate);

            }


        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }

        return list;
    } // CertificateListParseProcess
/////////////////////////////////// Accept new end user agreement ///////////////////////////////

    public static String getAgreementStatusParseProcess(String content){

        // Returns the agreed field as text, so a numeric or boolean value arrives as its string
        // form. No logging here. Malformed JSON or an absent agreed key gives null.
        String result;

        try {

            JSONObject statusObject = new JSONObject(content);
            result = statusObject.getString("agreed");


        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }




}
