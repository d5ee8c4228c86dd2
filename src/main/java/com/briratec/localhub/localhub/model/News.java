/*
 * Holds a news item's id, title, importance, date and URL as strings.
 */
package com.briratec.localhub.localhub.model;

public class News {
    public String id;
    public String title;
    public String importance;
    public String date;
    public String url;
}
