/*
 * Stand-in for Google Cloud Messaging's client (com.google.android.gms.gcm), which no public
 * registry serves. Only the members GCMClientManager calls: register hands out a new device
 * registration id, as the push service would.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    private static GoogleCloudMessaging instance;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("MISSING_SENDER");
        }
        return UUID.randomUUID().toString().replace("-", "");
    }
}
