/*
 * Holds a link's URL, image URL, group and name as strings.
 */
package com.briratec.localhub.localhub.model;

public class Link {
    public String url;
    public String image_url;
    public String group;
    public String name;
}
