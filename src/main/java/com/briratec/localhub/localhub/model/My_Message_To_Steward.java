/*
 * Holds one outgoing message with its processing time, response, receiver photo, coordinates and
 * photo URL, all stored as strings.
 */
package com.briratec.localhub.localhub.model;

public class My_Message_To_Steward {
    public String id;
    public String content;
    public String processed;
    public String processed_time;
    public String created;
    public String response;
    public String receiver;
    public String receiver_profile_photo_url;
    public String latitude;
    public String longitude;
    public String photo_url;
}
