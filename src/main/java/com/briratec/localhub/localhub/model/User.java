/*
 * Holds one user's identity, contact, address, membership codes, dues dates, fees and login state
 * in public fields, mixing strings, dates, floats and a decoded profile image.
 */
package com.briratec.localhub.localhub.model;

import android.graphics.Bitmap;

import java.util.Date;
import java.util.List;

public class User {
    /**
     * Static, so one list is shared by every User instance, and a change made through any
     * reference affects all of them.
     */
    public static List<Role> roles;

    public String is_steward;
    public String is_cba_viewer;
    public String is_organizer;

    public String id;
    public String last_name;
    public String first_name;
    public String mi;
    public String full_name;

    public String email;
    public String profile_image_url;
    public Bitmap profile_image;
    public String home_phone;
    public String mobile_phone;

    public String address_1;
    public String address_2;
    public String city;
    public String state;
    public String zip;
    public String full_address;

    public String ethic_code;
    public String gender;
    public String dob;
    public String job_class_code;
    public String member_status_code;
    public String member_type_code;
    public String employer_code;

    public String password;
    /**
     * Starts true for every new instance, while the float fields below start at 0 and the Date
     * fields at null.
     */
    public Boolean first_time_login = true;

    public float initiation_fee_paid;
    public Date basic_paid_thru_date;
    public Date working_paid_thru_date;
    public String last_status_check;

    public float rate;
    public String cba_url;
    public String last4memid;
    public String card_number;
    public String name_suffix;
    public String localNumber;
    public String enforced_status;
    public String initiation_date;

}
