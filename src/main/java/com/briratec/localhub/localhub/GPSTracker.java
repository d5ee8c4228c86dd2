/*
 * Takes a one-time snapshot of the device's last known location when constructed. It tries the GPS
 * provider first and uses the network provider only if GPS gave nothing. Callers check
 * canGetLoaction, then read latitude and longitude, which fall back to 0 without a fix.
 * showSettingAlert lets the user open the system location settings instead. The reading is never
 * refreshed, so a newer one needs a new instance.
 */
package com.briratec.localhub.localhub;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Reads the device's last known location from the GPS and network providers.
 */
public class GPSTracker {

    private Context mContext;
    private Location location;

    public GPSTracker(Context context) {
        this.mContext = context;
        // The location is read only here; the getters never query a provider again.
        getLocation();
    }

    private void getLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                // The null check lets GPS win: the network provider is asked only when GPS is
                // disabled or had no cached fix.
                if (location == null && locationManager.isProviderEnabled(provider)) {
                    location = locationManager.getLastKnownLocation(provider);
                }
            }
        } catch (SecurityException e) {
            // Location permission not granted: no location.
            location = null;
        }
    }

    public boolean canGetLoaction() {
        return location != null;
    }

    public double getLatitude() {
        // 0 is also a real coordinate, so callers must use canGetLoaction to tell "no fix" apart
        // from a fix at 0.
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongtitude() {
        return location != null ? location.getLongitude() : 0;
    }

    /**
     * Offers the location settings when no location could be read.
     */
    public void showSettingAlert() {
        new AlertDialog.Builder(mContext)
                .setTitle("GPS settings")
                .setMessage("GPS is not enabled. Do you want to go to the settings menu?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the settings screen from mContext. The stored location is not
                        // re-read when the user comes back.
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
