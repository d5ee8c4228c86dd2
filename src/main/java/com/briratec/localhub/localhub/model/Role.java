/*
 * Holds a role's id, names, class and enabled state, all as strings.
 */
package com.briratec.localhub.localhub.model;

public class Role {
    public String id;
    public String name;
    public String alt_name;
    public String role_class;
    public String enabled;
}
