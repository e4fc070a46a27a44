/*
 * Sends POST requests with a JSON string body through the application-wide Volley queue,
 * optionally showing a ProgressDialog on the UI thread. Most execute overloads default the
 * headers, body or dialog and call the Activity-taking execute. One extra overload takes the body
 * before the header map, skips the dialog and the activity, and reports errors through the context
 * field instead. Each path builds a VolleyJSONPostRequestHelper, stores it in jsonObjectRequest
 * and queues it under the endpoint string. On reply it splits the wrapped result into header and
 * body for the VolleyResponseListener.
 */
package com.garrelix.volley;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garrelix.AWS.MyApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyJSONPostRequest {

    private Activity activity;
    private Context context;
    /**
     * Most recent request from either execute path; each call overwrites it, and the cancel
     * methods act only when it is non-null.
     */
    private VolleyJSONPostRequestHelper jsonObjectRequest;

    public VolleyJSONPostRequest(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    /**
     * The execute overloads without an Activity parameter read the activity field, which this
     * constructor fills only when the context is an Activity.
     */
    public VolleyJSONPostRequest(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    public void execute(String endpoint, JSONObject jsonObject,
                        ProgressDialog progressDialog,
                        VolleyResponseListener responseListener) {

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
     * An empty JSONObject serialises to "{}", which the helper sends as the body.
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
     * Needs a non-null activity and jsonObject: the activity runs the dialog work and goes to the
     * error handler, and the jsonObject is serialised with toString before the request is built.
     */
    public void execute(final Activity activity, String endpoint,
                        Map<String, String> header,
                        JSONObject jsonObject,
                        final ProgressDialog progressDialog,
                        final VolleyResponseListener responseListener) {
        // The finally block builds and queues the request even if the dialog step throws; such an
        // exception still propagates after queuing.
        try {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null && !progressDialog.isShowing())
                        progressDialog.show();
                }
            });

        } finally {

            jsonObjectRequest = new VolleyJSONPostRequestHelper(Request.Method.POST, endpoint, jsonObject.toString(), header, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Dismissal is posted first, and the finally makes sure the listener runs even
                    // if posting fails.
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
                            // The helper stores both keys as JSONObjects; a JSONException is still
                            // caught and routed to onErrorResponse.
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
                    return "application/json; charset=utf-8";
                }
            };

            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(VolleyStandards.DEFAULT_TIMEOUT_MS, VolleyStandards.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MyApplication.getInstance().addToRequestQueue(jsonObjectRequest, endpoint);

        }
    }

    /**
     * Dismisses the dialog on the UI thread, then cancels with the same endpoint string used when
     * queuing; this needs the activity field to be set.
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
     * Differs from the four-argument overload above only in argument order, with the JSONObject
     * before the header map. It shows no dialog and never touches the activity field, so it works
     * for an instance built from a plain Context; errors go through the context field.
     */
    public void execute(String endpoint, JSONObject jsonObject,
                        Map<String, String> header,
                        VolleyResponseListener responseListener) {

        jsonObjectRequest = new VolleyJSONPostRequestHelper(Request.Method.POST, endpoint, jsonObject.toString(), header, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // With no dialog involved, the listener is called directly; a missing key still
                // becomes an error response.
                try {
                    responseListener.onResponse(response.getJSONObject("header"), response.getJSONObject("body"));
                } catch (JSONException e) {
                    responseListener.onErrorResponse(VolleyStandards.volleyErrorHandler(context, new VolleyError(e)));
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                responseListener.onErrorResponse(VolleyStandards.volleyErrorHandler(context, volleyError));
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(VolleyStandards.DEFAULT_TIMEOUT_MS, VolleyStandards.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyApplication.getInstance().addToRequestQueue(jsonObjectRequest, endpoint);
    }

    /**
     * Cancels by endpoint string only if this instance has queued something; no dialog is touched.
     */
    public void cancelRequest(String endpoint) {
        if (jsonObjectRequest != null) {
            MyApplication.getInstance().cancelPendingRequests(endpoint);
        }
    }
}
