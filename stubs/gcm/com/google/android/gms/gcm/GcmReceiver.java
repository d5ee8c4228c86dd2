/*
 * Stand-in for Google Cloud Messaging's receiver (com.google.android.gms.gcm), which no public
 * registry serves. It takes the RECEIVE broadcast that brings a message and hands its extras to the
 * app's own service that filters RECEIVE, as the real receiver does.
 */
package com.google.android.gms.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

public class GcmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent message = new Intent(intent.getAction()).setPackage(context.getPackageName()).putExtras(intent);
        ResolveInfo service = context.getPackageManager().resolveService(message, 0);
        if (service != null) {
            context.startService(message.setClassName(context, service.serviceInfo.name));
        }
    }
}
