/*
 * Callback pair for header/body JSON results and mapped request errors.
 */
package com.garrelix.volley;

import org.json.JSONObject;

public interface VolleyResponseListener {
    void onResponse(JSONObject headers, JSONObject body);

    void onErrorResponse(VolleyResponseError volleyError);
}
