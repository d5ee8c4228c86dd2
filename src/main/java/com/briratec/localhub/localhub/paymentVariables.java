/*
 * Holds one app-wide static int, zero until some code sets it.
 */
package com.briratec.localhub.localhub;

public class paymentVariables {
    public static int otherPaymentsExist = 0;
}
