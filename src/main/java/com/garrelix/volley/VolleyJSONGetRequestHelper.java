/*
 * Volley request that sends no body and turns the HTTP reply into a single JSONObject, with the
 * response headers under "header" and the parsed body under "body". Parsing and logging both
 * happen in parseNetworkResponse. Any failure there becomes a ParseError, which Volley passes to
 * the error listener.
 */
package com.garrelix.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.garrelix.support.Print;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyJSONGetRequestHelper extends JsonRequest<JSONObject> {
    /**
     * Starts empty and is returned unchanged by getHeaders.
     */
    private Map<String, String> headers = new HashMap<>();

    public VolleyJSONGetRequestHelper(int method, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);

    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse){
        // Placeholder so that the log call in each catch has text even if reading the data throws
        // first.
        String jsonString = "Unknown Error";

        try {
            jsonString = new String(networkResponse.data);
            JSONObject header = new JSONObject(networkResponse.headers);
            // Decodes the body with the charset from the Content-Type header; a body that is not a
            // JSON object, such as an array, throws JSONException and ends as a ParseError.
            JSONObject body = new JSONObject(new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers)));

            JSONObject object = new JSONObject();
            object.put("header", header);
            object.put("body", body);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Response Header", header);
            jsonObject.put("Response Body", body);
            Print.response(jsonObject);

            return Response.success(object, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (UnsupportedEncodingException e) {
            Print.exception(jsonString);
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            Print.exception(jsonString);
            return Response.error(new ParseError(je));
        } catch(Exception ex){
            Print.exception(jsonString);
            return Response.error(new ParseError(ex));
        }
    }
}
