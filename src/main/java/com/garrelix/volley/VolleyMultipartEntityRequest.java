/*
 * Sends multipart POST requests through the application-wide Volley queue using
 * VolleyMultipartEntityRequestHelper, optionally showing a ProgressDialog. The short execute
 * overloads supply an empty ArrayMap of headers or a null dialog and call the Activity-taking
 * execute. That method shows the dialog, then builds and queues the request under the endpoint
 * string. On reply it dismisses the dialog and splits the result's "header" and "body" objects for
 * the VolleyResponseListener. The last request built is kept so the cancel methods know whether
 * anything was queued.
 */
package com.garrelix.volley;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.collection.ArrayMap;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garrelix.AWS.MyApplication;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyMultipartEntityRequest {

    private Activity activity;
    /**
     * Overwritten by each execute; the cancel methods act only when it is non-null.
     */
    private VolleyMultipartEntityRequestHelper jsonObjectRequest;

    public VolleyMultipartEntityRequest(Activity activity) {
        this.activity = activity;
    }

    public void execute(String endpoint, Map<String, Object> multiPartParams, VolleyResponseListener responseListener) {
        execute(activity, endpoint, new ArrayMap<String, String>(), multiPartParams, null, responseListener);
    }

    public void execute(String endpoint, Map<String, Object> multiPartParams, ProgressDialog progressDialog, VolleyResponseListener responseListener) {
        execute(activity, endpoint, new ArrayMap<String, String>(), multiPartParams, progressDialog, responseListener);
    }

    public void execute(String endpoint, Map<String, String> headers, Map<String, Object> multiPartParams, ProgressDialog progressDialog, VolleyResponseListener responseListener) {
        execute(activity, endpoint, headers, multiPartParams, progressDialog, responseListener);
    }

    public void execute(String endpoint, Map<String, String> headers, Map<String, Object> multiPartParams, VolleyResponseListener responseListener) {
        execute(activity, endpoint, headers, multiPartParams, null, responseListener);
    }

    /**
     * Unlike the JSON senders, this checks isShowing on the calling thread and posts show or
     * dismiss only when a change is needed. A null dialog skips all UI work, so the activity is
     * then used only for error handling.
     */
    public void execute(final Activity activity, String endpoint, Map<String, String> headers, Map<String, Object> multiPartParams, final ProgressDialog progressDialog, final VolleyResponseListener responseListener) {

        boolean isShowProgressBar = progressDialog != null;
        // The finally block still builds and queues the request if posting the show step throws.
        try {
            if (isShowProgressBar && !progressDialog.isShowing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.show();
                    }
                });

            }
        } finally {

            // Always POST; the helper receives the header and multipart parameter maps as given.
            jsonObjectRequest = new VolleyMultipartEntityRequestHelper(Request.Method.POST, endpoint, headers, multiPartParams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        if (progressDialog != null && progressDialog.isShowing())
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                }
                            });

                    } finally {
                        try {
                            // A reply missing either key, or holding a non-object under it, raises
                            // JSONException, which becomes an error response.
                            responseListener.onResponse(response.getJSONObject("header"), response.getJSONObject("body"));
                        } catch (JSONException e) {
                            responseListener.onErrorResponse(VolleyStandards.volleyErrorHandler(activity, new VolleyError(e)));
                        }

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    try {
                        if (progressDialog != null && progressDialog.isShowing())
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                }
                            });
                    } finally {
                        responseListener.onErrorResponse(VolleyStandards.volleyErrorHandler(activity,volleyError));
                    }
                }
            });
            // Same retry settings as the JSON senders: timeout and retry count from
            // VolleyStandards, with Volley's default backoff multiplier.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(VolleyStandards.DEFAULT_TIMEOUT_MS, VolleyStandards.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MyApplication.getInstance().addToRequestQueue(jsonObjectRequest, endpoint);

        }
    }

    /**
     * Takes the activity as a parameter instead of using the field; dismissal is posted only if
     * the dialog is showing, and cancelling still happens if posting fails.
     */
    public void cancelRequest(Activity activity, String endpoint, final ProgressDialog progressDialog) {
        if (jsonObjectRequest != null) {
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                        }
                    });
                }
            } finally {
                MyApplication.getInstance().cancelPendingRequests(endpoint);
            }
        }
    }

    /**
     * Cancels by endpoint string only after this instance has queued a request; any dialog is left
     * alone.
     */
    public void cancelRequest(String endpoint) {
        if (jsonObjectRequest != null) {
            MyApplication.getInstance().cancelPendingRequests(endpoint);
        }
    }

}
