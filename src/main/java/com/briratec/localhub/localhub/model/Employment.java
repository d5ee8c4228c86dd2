/*
 * Holds five string fields for one employment entry, the date and rate included.
 */
package com.briratec.localhub.localhub.model;

public class Employment {
    public String type;
    public String employer_code;
    public String date;
    public String staring_rate;
    public String type_id;
}
