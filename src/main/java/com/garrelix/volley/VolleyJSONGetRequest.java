/*
 * Sends GET requests to a JSON endpoint through the application-wide Volley queue, optionally
 * showing a ProgressDialog while the request runs. The short execute overloads fill in an empty
 * header map, an empty JSONObject body or a null dialog, then call the Activity-taking execute,
 * which builds a VolleyJSONPostRequestHelper with method GET. executeGet instead builds a
 * VolleyJSONGetRequestHelper, which sends no body. Both paths show the dialog on the UI thread,
 * queue the request with the endpoint string, and dismiss the dialog when a reply or error
 * arrives. They then split the helper's wrapped result into header and body for the
 * VolleyResponseListener.
 */
package com.garrelix.volley;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garrelix.AWS.MyApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyJSONGetRequest {

    private Activity activity;
    private Context context;
    /**
     * Set only by executeGet; the cancel methods check jsonObjectRequest, not this field.
     */
    private VolleyJSONGetRequestHelper jsonObjectGetRequest;
    /**
     * Holds the most recent request built by the Activity-taking execute; each call overwrites it,
     * and the cancel methods act only once it is non-null.
     */
    private VolleyJSONPostRequestHelper jsonObjectRequest;

    /**
     * Stores the activity in both fields, so executeGet can read it through activity for UI work
     * and through context for error handling.
     */
    public VolleyJSONGetRequest(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    /**
     * The execute overloads without an Activity parameter and executeGet read the activity field,
     * which this constructor fills only when the context is an Activity.
     */
    public VolleyJSONGetRequest(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    public void execute(String endpoint, JSONObject jsonObject,
                        ProgressDialog progressDialog,
                        VolleyResponseListener responseListener) {

        // A fresh empty map means the helper's getHeaders adds no extra headers.
        execute(activity, endpoint,
                new HashMap<String, String>(),
                jsonObject,
                progressDialog,
                responseListener);
    }

    public void execute(String endpoint,
                        Map<String, String> header,
                        JSONObject jsonObject,
                        ProgressDialog progressDialog,
                        VolleyResponseListener responseListener) {

        execute(activity, endpoint,
                header,
                jsonObject,
                progressDialog,
                responseListener);
    }

    public void execute(String endpoint,
                        Map<String, String> header,
                        JSONObject jsonObject,
                        VolleyResponseListener responseListener) {

        execute(activity, endpoint,
                header,
                jsonObject,
                null,
                responseListener);
    }

    public void execute(String endpoint, JSONObject jsonObject,
                        VolleyResponseListener responseListener) {

        execute(activity, endpoint,
                new HashMap<String, String>(),
                jsonObject,
                null,
                responseListener);
    }

    /**
     * With no body given, an empty JSONObject is used; it serialises to "{}", which is non-empty,
     * so the helper still attaches it as the request body.
     */
    public void execute(String endpoint,
                        VolleyResponseListener responseListener) {

        execute(activity, endpoint,
                new HashMap<String, String>(),
                new JSONObject(),
                null,
                responseListener);
    }

    public void execute(String endpoint,
                        ProgressDialog progressDialog,
                        VolleyResponseListener responseListener) {

        execute(activity, endpoint,
                new HashMap<String, String>(),
                new JSONObject(),
                progressDialog,
                responseListener);
    }

    /**
     * Every shorter overload ends here, passing the activity field. The activity runs the dialog
     * work on the UI thread and is passed to the error handler, so it must be non-null.
     */
    public void execute(final Activity activity, String endpoint,
                        Map<String, String> header,
                        JSONObject jsonObject,
                        final ProgressDialog progressDialog,
                        final VolleyResponseListener responseListener) {
        // The finally block builds and queues the request even if the dialog step throws; such an
        // exception still reaches the caller, after the request has been queued.
        try {

            // runOnUiThread runs the Runnable at once when already on the UI thread and posts it
            // otherwise, so the isShowing check happens on that thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null && !progressDialog.isShowing())
                        progressDialog.show();
                }
            });

        } finally {

            // A null JSONObject becomes an empty string, which the helper turns into no body: null
            // gives "" and nothing is sent, while new JSONObject() gives "{}" and is sent.
            String body = jsonObject != null ? jsonObject.toString() : "";
            // Reuses the POST helper class with method GET so that a header map and body string
            // can be supplied; its parse step wraps each reply as one object with "header" and
            // "body" keys.
            jsonObjectRequest = new VolleyJSONPostRequestHelper(Request.Method.GET, endpoint, body, header, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Dismissal is posted before the listener is called, and the finally makes
                    // sure the listener still runs if posting fails.
                    try {

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog != null && progressDialog.isShowing())
                                    progressDialog.dismiss();
                            }
                        });

                    } finally {

                        try {
                            // The helper stores both keys as JSONObjects, so the unpack normally
                            // succeeds; a JSONException here is wrapped in a VolleyError and
                            // routed to onErrorResponse.
                            responseListener.onResponse(response.getJSONObject("header"), response.getJSONObject("body"));
                        } catch (JSONException e) {
                            responseListener.onErrorResponse(VolleyStandards.volleyErrorHandler(activity, new VolleyError(e)));
                        }

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // networkResponse is null for errors without a server reply (e.g. timeouts)
                    if (volleyError.networkResponse != null) {
                        Log.d("ERROR_V","volleyError "+volleyError.networkResponse.statusCode);
                        Log.d("ERROR_V","volleyError "+volleyError.networkResponse.toString());
                    }

                    // As on success, the dismissal is posted first and the finally makes sure the
                    // listener hears about the error even if posting throws.
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog != null && progressDialog.isShowing())
                                    progressDialog.dismiss();
                            }
                        });
                    } finally {
                        responseListener.onErrorResponse(VolleyStandards.volleyErrorHandler(activity, volleyError));
                    }
                }
            }) {
                @Override
                public String getBodyContentType() {
                    // JsonRequest encodes the body string as UTF-8, matching the charset declared
                    // here.
                    return "application/json; charset=utf-8";
                }
            };

            // Timeout and retry count come from VolleyStandards; the backoff multiplier is
            // Volley's default.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(VolleyStandards.DEFAULT_TIMEOUT_MS, VolleyStandards.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The endpoint string is passed along with the request; the cancel methods pass the
            // same string to cancelPendingRequests.
            MyApplication.getInstance().addToRequestQueue(jsonObjectRequest, endpoint);

        }
    }

    /**
     * Does nothing until this instance has queued a request through the Activity-taking execute;
     * executeGet alone does not set the field checked here.
     */
    public void cancelRequest(String endpoint) {
        if (jsonObjectRequest != null) {
            MyApplication.getInstance().cancelPendingRequests(endpoint);
        }
    }

    /**
     * Dismisses the dialog on the UI thread before cancelling, so the activity field must be set;
     * cancelling still happens if posting fails.
     */
    public void cancelRequest(String endpoint, final ProgressDialog progressDialog) {
        if (jsonObjectRequest != null) {
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                });
            } finally {
                MyApplication.getInstance().cancelPendingRequests(endpoint);
            }
        }
    }

    /**
     * Uses the activity field for all UI-thread work and the context field for error handling, so
     * the instance must have been built from an Activity. A null or empty Url is only logged: no
     * request is made and the listener is never called.
     */
    public void executeGet(String Url, final ProgressDialog progressDialog, final VolleyResponseListener responseListener) {
        if (Url != null && !Url.isEmpty()) {
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && !progressDialog.isShowing())
                            progressDialog.show();
                    }
                });


            } finally {
                // This helper sends no body and no extra headers, and it wraps the reply in the
                // same header and body shape as the POST helper.
                jsonObjectGetRequest = new VolleyJSONGetRequestHelper(Request.Method.GET, Url, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressDialog != null && progressDialog.isShowing())
                                        progressDialog.dismiss();
                                }
                            });

                        } finally {
                            try {
                                responseListener.onResponse(response.getJSONObject("header"), response.getJSONObject("body"));
                            } catch (JSONException e) {
                                responseListener.onErrorResponse(VolleyStandards.volleyErrorHandler(context, new VolleyError(e)));
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Logs the whole error object; unlike the other error path,
                        // networkResponse is not inspected here.
                        Log.d("ERROR_V","volley error "+error);
                        try {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressDialog != null && progressDialog.isShowing())
                                        progressDialog.dismiss();
                                }
                            });
                        } finally {
                            responseListener.onErrorResponse(VolleyStandards.volleyErrorHandler(context, error));
                        }
                    }
                }) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }
                };

                jsonObjectGetRequest.setRetryPolicy(new DefaultRetryPolicy(VolleyStandards.DEFAULT_TIMEOUT_MS, VolleyStandards.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                MyApplication.getInstance().addToRequestQueue(jsonObjectGetRequest, Url);
            }
        } else {
            Log.e("$$$", "API path is invalid");
        }
    }


}
