/*
 * Plain holder of string fields for one certificate, with its three dates kept as text.
 */
package com.briratec.localhub.localhub.model;

public class Certificate {
    public String id;
    public String title;
    public String description;
    public String url;
    public String back_url;
    public String certified_date;
    public String renewal_date;
    public String expiry_date;
}
