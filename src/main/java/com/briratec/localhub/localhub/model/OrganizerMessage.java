/*
 * Holds one message with its response, sender and location; sender is a plain string, not an
 * OrganizerMessageSender object.
 */
package com.briratec.localhub.localhub.model;

public class OrganizerMessage {
    public String id;
    public String content;
    public String processed;
    public String created;
    public String response;
    public String sender;
    public String latitude;
    public String longitude;
    public String photo_URL;
}
