/*
 * Holds three static string lists shared across the app, each null until some code assigns it.
 */
package com.briratec.localhub.localhub;

import java.util.ArrayList;

public class menuItemStatus {
    public  static ArrayList<String> mi;
    public  static ArrayList<String> mi_id;
    public  static ArrayList<String> mi_icon;
}
