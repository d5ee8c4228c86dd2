/*
 * Holds a role's id, name and class; defualt is a Boolean that stays null until set.
 */
package com.briratec.localhub.localhub.model;

public class OrganizerRole {
    public String id;
    public String name;
    public String role_class;
    public Boolean defualt;

}
