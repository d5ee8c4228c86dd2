/*
 * Holds app-wide flags as mutable static fields that any class can read or overwrite. The role
 * flags are strings defaulting to "0", and stewardsFragment treats is_steward equal to "1" as the
 * steward role.
 */
package com.briratec.localhub.localhub;

public class generalVariables {
    public static Boolean isAppUpdatedToRecent = false;
    public static Boolean incompatible_Version = true;
    public static String course_picking_confirmation = "No";
    public static String is_steward = "0";
    public static String is_organizer = "0";
    public static String is_including_organizer = "0";
    public static String is_cba_viewer = "0";
    public static String totalRamAvailable ="0";
}
