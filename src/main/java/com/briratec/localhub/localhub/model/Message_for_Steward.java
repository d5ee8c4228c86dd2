/*
 * Holds one message with its processing state, response, sender details, coordinates and photo
 * URL; every value, latitude and longitude included, is a string.
 */
package com.briratec.localhub.localhub.model;

public class Message_for_Steward {
    public String id;
    public String content;
    public String processed;
    public String created;
    public String response;
    public String sender_name;
    public String sender_profile_photo_url;
    public String sender_job_class_code;
    public String sender_home_phone;
    public String sender_mobile_phone;
    public String sender_gender;
    public String sender_email;
    public String latitude;
    public String longitude;
    public String photo_url;
}
