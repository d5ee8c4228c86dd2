/*
 * Holds one invoice's fields, the amount included, all as plain strings.
 */
package com.briratec.localhub.localhub.model;

public class Invoice {
    public String invoice_id;
    public String charge_code;
    public String amount;
    public String new_paid_through;
    public String comment;
}
