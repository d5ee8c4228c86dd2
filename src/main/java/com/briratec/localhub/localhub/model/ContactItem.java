/*
 * Holds a type, a name and a value, all as strings.
 */
package com.briratec.localhub.localhub.model;

public class ContactItem {
    public String type;
    public String name;
    public String value;
}
