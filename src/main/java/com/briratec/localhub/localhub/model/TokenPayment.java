/*
 * Holds a message, a token and two ints that default to 0.
 */
package com.briratec.localhub.localhub.model;

public class TokenPayment {

    public String message;
    public int code;
    public int version;
    public String token;

}
