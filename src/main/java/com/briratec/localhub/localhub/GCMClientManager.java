/*
 * Gets a GCM registration id and reports it through a RegistrationCompletedHandler.
 * registerIfNeeded first reads the id cached in a private preferences file. It registers in a
 * background task only when that id is empty or was saved under a different versionCode. The task
 * stores the new id together with the current versionCode, then reports on the main thread. The
 * boolean passed to onSuccess says whether the id came from a fresh registration.
 */
package com.briratec.localhub.localhub;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * Registers the device with GCM for the given sender id. The registration id is kept for the
 * app version that got it, so later calls answer at once without registering again.
 */
public class GCMClientManager {

    /**
     * Also the name of the preferences file that holds the cached id, see getGCMPreferences.
     */
    private static final String TAG = "GCMClientManager";
    private static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";

    private Activity activity;
    private String senderId;

    /**
     * Called on the main thread once registration is done or has failed.
     */
    public static abstract class RegistrationCompletedHandler {
        public abstract void onSuccess(String registrationId, boolean isNewRegistration);

        /**
         * Subclasses override this to react to failure; the default only logs the message under
         * TAG.
         */
        public void onFailure(String ex) {
            Log.e(TAG, ex);
        }
    }

    public GCMClientManager(Activity activity, String senderId) {
        this.activity = activity;
        this.senderId = senderId;
    }

    /**
     * A valid cached id is reported synchronously on the calling thread with isNewRegistration
     * false. Otherwise the answer comes later from the background task.
     */
    public void registerIfNeeded(final RegistrationCompletedHandler handler) {
        String regId = getRegistrationId();
        if (regId.isEmpty()) {
            registerInBackground(handler);
        } else {
            handler.onSuccess(regId, false);
        }
    }

    private void registerInBackground(final RegistrationCompletedHandler handler) {
        // Runs on the thread pool rather than the default serial executor, so it does not queue
        // behind other AsyncTasks.
        new AsyncTask<Void, Void, String>() {
            // Written in doInBackground and read in onPostExecute. AsyncTask orders those two
            // calls, so the read sees the write.
            String error;

            @Override
            protected String doInBackground(Void... params) {
                try {
                    String regId = GoogleCloudMessaging.getInstance(activity).register(senderId);
                    // Stored on the worker thread before returning, so a later registerIfNeeded
                    // finds it cached.
                    storeRegistrationId(regId);
                    return regId;
                } catch (IOException ex) {
                    error = ex.getMessage();
                    // A null result is the failure signal that onPostExecute checks.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String regId) {
                if (regId != null) {
                    handler.onSuccess(regId, true);
                } else {
                    handler.onFailure(error);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private String getRegistrationId() {
        SharedPreferences prefs = getGCMPreferences();
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        // A new app version must register again.
        if (prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE) != getAppVersion()) {
            // With nothing stored, the version falls back to Integer.MIN_VALUE. That never matches
            // an installed versionCode, so the cached id is ignored and registration runs.
            return "";
        }
        return registrationId;
    }

    private void storeRegistrationId(String regId) {
        // commit writes synchronously. That is acceptable here because this runs on the background
        // thread.
        getGCMPreferences().edit()
                .putString(PROPERTY_REG_ID, regId)
                .putInt(PROPERTY_APP_VERSION, getAppVersion())
                .commit();
    }

    private SharedPreferences getGCMPreferences() {
        return activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    private int getAppVersion() {
        try {
            // Any upgrade that raises versionCode makes the cached id stale.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to look up the app's own package is treated as unrecoverable rather than
            // reported to the handler.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
}
