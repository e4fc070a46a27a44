/*
 * Converts Volley failure classes into a VolleyResponseError holding a user-facing title and
 * message from string resources, a details string naming the failure type with its message, and in
 * some cases the HTTP status code. The Activity overload picks wording per failure type and passes
 * the raw message to Print.e. The Context overload keeps the same branch order but differs only in
 * its details text. In both, the order of instanceof checks matters because Volley's
 * NoConnectionError is a subclass of NetworkError.
 */
package com.garrelix.volley;

import android.app.Activity;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.garrelix.AWS.R;
import com.garrelix.support.Print;

/**
 * Standards used by the Volley Helper
 */
class VolleyStandards {
    /**
     * The default socket timeout in milliseconds
     */
    public static final int DEFAULT_TIMEOUT_MS = 100000;//100 Seconds

    /**
     * The default number of retries
     */
    public static final int DEFAULT_MAX_RETRIES = 0;

    /**
     * Checks the exception for the type of error that has occurred, sets the data for the VolleyResponseError then returns this data.
     */
    public static VolleyResponseError volleyErrorHandler(Activity activity, VolleyError error)
    {
        // Fields not set by the chosen branch keep their VolleyResponseError defaults; the status
        // code is set only for auth and server failures.
        VolleyResponseError returnError = new VolleyResponseError();


        // Must come before the NetworkError test, or no-connection failures would get the
        // network-error wording, since NoConnectionError extends NetworkError.
        if(error instanceof NoConnectionError)
        {
            returnError.setTitle(activity.getString(R.string.volleyNoConnectionErrorTitle));
            returnError.setMessage(activity.getString(R.string.volleyNoConnectionErrorMessage));
            returnError.setDetails("No Connection Error : " + error.getMessage());
        }
        else if(error instanceof TimeoutError)
        {
            returnError.setTitle(activity.getString(R.string.volleyTimeoutErrorTitle));
            returnError.setMessage(activity.getString(R.string.volleyTimeoutErrorMessage));
            returnError.setDetails("Timeout Error : " + error.getMessage());
        }
        else if(error instanceof AuthFailureError)
        {
            returnError.setTitle(activity.getString(R.string.volleyAuthFailureTitle));
            returnError.setMessage(activity.getString(R.string.volleyAuthFailureMessage));
            returnError.setDetails("Authentication Failure Error : " + error.getMessage());
            // An auth failure can arise without any server response, so the status code is copied
            // only when one exists, e.g. 401 from a rejected login.
            if (error.networkResponse != null)
                returnError.setStatusCode(error.networkResponse.statusCode);
        }
        else if(error instanceof ServerError)
        {
            returnError.setTitle(activity.getString(R.string.volleyServerErrorTitle));
            returnError.setMessage(activity.getString(R.string.volleyServerErrorMessage));
            returnError.setDetails("Server Error : " + error.getMessage());
            // Copies the server's status, e.g. 500 for an internal error.
            returnError.setStatusCode(error.networkResponse.statusCode);
        }
        else if(error instanceof NetworkError)
        {
            returnError.setTitle(activity.getString(R.string.volleyNetworkErrorTitle));
            returnError.setMessage(activity.getString(R.string.volleyNetworkErrorMessage));
            returnError.setDetails("Network Error : " + error.getMessage());
        }
        else if(error instanceof ParseError)
        {
            // Covers failures such as parseNetworkResponse in VolleyMultipartEntityRequestHelper
            // receiving a body that is not a JSON object.
            returnError.setTitle(activity.getString(R.string.volleyParseErrorTitle));
            returnError.setMessage(activity.getString(R.string.volleyParseErrorMessage));
            returnError.setDetails("ParseError : " + error.getMessage());
        }
        else
        {
            // Catches any VolleyError subclass not matched above.
            returnError.setTitle(activity.getString(R.string.volleyOtherTitle));
            returnError.setMessage(activity.getString(R.string.volleyOtherMessage));
            returnError.setDetails("Unknown Error : " + error.getMessage());
        }

        // Only this overload passes the message to Print.e; the Context overload returns without
        // it.
        Print.e(error.getMessage());
        return returnError;
    }

    /**
     * Variant for a plain Context: every error type gets the no-connection title and message,
     * only the details name the actual error type.
     */
    public static VolleyResponseError volleyErrorHandler(Context context, VolleyError error)
    {
        // Starts from a fresh object each call, so no state is shared between errors.
        VolleyResponseError returnError = new VolleyResponseError();


        if(error instanceof NoConnectionError)
        {
            returnError.setTitle(context.getString(R.string.volleyNoConnectionErrorTitle));
            returnError.setMessage(context.getString(R.string.volleyNoConnectionErrorMessage));
            // When getMessage returns null, string concatenation yields "No Connection Error :
            // null"; the same holds in every branch.
            returnError.setDetails("No Connection Error : " + error.getMessage());
        }
        else if(error instanceof TimeoutError)
        {
            returnError.setTitle(context.getString(R.string.volleyNoConnectionErrorTitle));
            returnError.setMessage(context.getString(R.string.volleyNoConnectionErrorMessage));
            returnError.setDetails("Timeout Error : " + error.getMessage());
        }
        else if(error instanceof AuthFailureError)
        {
            returnError.setTitle(context.getString(R.string.volleyNoConnectionErrorTitle));
            returnError.setMessage(context.getString(R.string.volleyNoConnectionErrorMessage));
            // Unlike the Activity overload, no status code is copied here, even for auth or server
            // failures.
            returnError.setDetails("Authentication Failure Error : " + error.getMessage());
        }
        else if(error instanceof ServerError)
        {
            returnError.setTitle(context.getString(R.string.volleyNoConnectionErrorTitle));
            returnError.setMessage(context.getString(R.string.volleyNoConnectionErrorMessage));
            // The details prefix is the only field that shows the caller which failure type
            // occurred.
            returnError.setDetails("Server Error : " + error.getMessage());
        }
        else if(error instanceof NetworkError)
        {
            returnError.setTitle(context.getString(R.string.volleyNoConnectionErrorTitle));
            returnError.setMessage(context.getString(R.string.volleyNoConnectionErrorMessage));
            returnError.setDetails("Network Error : " + error.getMessage());
        }
        else if(error instanceof ParseError)
        {
            returnError.setTitle(context.getString(R.string.volleyNoConnectionErrorTitle));
            returnError.setMessage(context.getString(R.string.volleyNoConnectionErrorMessage));
            returnError.setDetails("ParseError : " + error.getMessage());
        }
        else
        {
            returnError.setTitle(context.getString(R.string.volleyNoConnectionErrorTitle));
            returnError.setMessage(context.getString(R.string.volleyNoConnectionErrorMessage));
            returnError.setDetails("Unknown Error : " + error.getMessage());
        }

        // Returned without calling Print.e, unlike the Activity overload.
        return returnError;
    }

}
