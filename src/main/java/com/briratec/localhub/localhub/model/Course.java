/*
 * Plain holder for one course; every field, including start, end and timeZone, is an untyped
 * public string.
 */
package com.briratec.localhub.localhub.model;

public class Course {
    public String id;
    public String title;
    public String description;
    public String location;
    public String start;
    public String end;
    public String max_registrant_per_member;
    public String required_registration;
    public String full;
    public String registered_id;
    public String timeZone;
}
