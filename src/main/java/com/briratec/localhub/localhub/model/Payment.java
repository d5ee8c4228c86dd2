/*
 * Holds one payment's charge code, amount, dates and auth code as strings.
 */
package com.briratec.localhub.localhub.model;

public class Payment {
    public String charge_code;
    public String amount;
    public String paid_through_date;
    public String payment_date;
    public String auth_code;
}
