/*
 * Stand-in for the card processor, a billing service that can't be had here: it declines unless
 * test code sets approve (see the class comment below).
 */
package com.briratec.localhub.stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the card processor (a billing service, not to be had here): its tokenization call
 * "/scripts/tokenization/tokens" answers a one-use token for a well-formed card (Luhn-valid number,
 * month 1-12, 2- or 4-digit year, 3- or 4-digit CVD) and a message for a bad one; UnionServer asks
 * it to charge a token when the app posts a payment. It declines every charge unless test code
 * sets approve.
 */
public class CardProcessor implements HttpHandler {

    /** Only test code may set this; then charges are approved. */
    public static boolean approve = false;

    private final Map<String, String> tokens = new HashMap<>();
    private int authCount;

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> f = UnionServer.form(ex);
        String number = f.getOrDefault("number", "");
        String month = f.getOrDefault("expiry_month", "");
        String message = "";
        if (!luhn(number)) message = "Invalid card number.";
        else if (!month.matches("\\d{1,2}") || Integer.parseInt(month) < 1 || Integer.parseInt(month) > 12
                || !f.getOrDefault("expiry_year", "").matches("\\d{2}|\\d{4}")) message = "Invalid expiry date.";
        else if (!f.getOrDefault("cvd", "").matches("\\d{3,4}")) message = "Invalid CVD.";
        JsonObject answer = new JsonObject();
        String token = message.isEmpty() ? UUID.randomUUID().toString().replace("-", "") : "";
        if (!token.isEmpty()) tokens.put(token, number.substring(number.length() - 4));
        answer.addProperty("token", token);
        answer.addProperty("code", message.isEmpty() ? 1 : 52);
        answer.addProperty("version", 1);
        answer.addProperty("message", message);
        UnionServer.send(ex, answer);
    }

    /** Charges a token once; answers the authorization code, or null when declined. */
    synchronized String charge(String token, double amount) {
        if (tokens.remove(token) == null || !approve || amount <= 0) return null;
        return "AUTH" + (++authCount);
    }

    private static boolean luhn(String number) {
        if (!number.matches("\\d{13,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
