/*
 * Name/value pair of strings, Serializable so that Local can serialize its phone list.
 */
package com.briratec.localhub.localhub.model;

public class LocalPhone implements java.io.Serializable {
    public String name;
    public String value;
}
