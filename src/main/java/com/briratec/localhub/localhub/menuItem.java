/*
 * Keeps menu captions as public static, non-final strings. Any class in the app can read them, and
 * any can reassign them at run time. The last two captions name sending a message to a
 * representative.
 */
package com.briratec.localhub.localhub;

public class menuItem {

    public static String ibew1260_menu_personalInforamtion = "Profiles";
    public static String ibew1260_menu_news = "Messages";
    public static String ibew1260_menu_agreement = "Agreement & Bylaws";
    public static String ibew1260_menu_organizers = "Representatives";
    public static String ibew1260_menu_contractors = "Signatories";
    public static String ibew1260_menu_resign = "Resign Book";
    public static String ibew1260_menu_dues = "Dues";
    public static String ibew1260_menu_courses = "Events";
    public static String ibew1260_menu_certificates = "Certificates";
    public static String ibew1260_menu_contact = "Contacts";

    public static String ibew1260_menu_sendmessageToOrganizers = "Send Message to Representative";

    public static String ibew1260_menu_sendToOrganizer = "Send to Representative";

}
