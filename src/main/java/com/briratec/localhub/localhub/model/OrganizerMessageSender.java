/*
 * Holds a sender's names, photo URL, job class, contact numbers, email, gender and contractor
 * name, all as strings.
 */
package com.briratec.localhub.localhub.model;

public class OrganizerMessageSender {
    public String id;
    public String last_name;
    public String profile_photo_url;
    public String job_class_code;
    public String email;
    public String home_phone;
    public String mobile_phone;
    public String gender;
    public String first_name;
    public String contractor_name;

}
