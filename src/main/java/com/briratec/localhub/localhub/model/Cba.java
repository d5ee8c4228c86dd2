/*
 * Holds three public string fields for one record that carries a URL.
 */
package com.briratec.localhub.localhub.model;

public class Cba {
    public String id;
    public String cba_url;
    public String name;
}
