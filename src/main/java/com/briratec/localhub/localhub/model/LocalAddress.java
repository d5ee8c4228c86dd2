package com.briratec.localhub.localhub.model;

/**
 * Name and value pair; both are nullable Strings.
 */
public class LocalAddress {
    public String name;
    public String value;
}
