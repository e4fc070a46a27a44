package com.garrelix.support;

import android.util.Log;

import org.json.JSONObject;

/**
 * Static logging helpers used across the app: one tag, and the message text never null.
 */
public class Print {

    private static final String TAG = "AWS";

    public static void exception(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void exception(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void request(JSONObject request) {
        Log.d(TAG, "request: " + request);
    }

    public static void request(String request) {
        Log.d(TAG, "request: " + request);
    }

    public static void response(JSONObject response) {
        Log.d(TAG, "response: " + response);
    }

    /** Debug hook: marks that the caller's code was reached. */
    public static void check() {
        Log.d(TAG, "check");
    }
}
