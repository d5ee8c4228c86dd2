/*
 * Holds one steward's name, region, email, photo URL, phone numbers, id and app_support, all as
 * strings.
 */
package com.briratec.localhub.localhub.model;

public class Steward {
    public String name;
    public String region;
    public String email;
    public String profile_image_url;
    public String home_number;
    public String id;
    public String mobile_number;
    public String app_support;
}
