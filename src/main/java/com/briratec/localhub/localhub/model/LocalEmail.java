/*
 * Name/value pair of strings, Serializable so that Local can serialize its email list.
 */
package com.briratec.localhub.localhub.model;

public class LocalEmail implements java.io.Serializable {
    public String name;
    public String value;
}
