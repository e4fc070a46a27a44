/*
 * Volley request that carries a caller-supplied header map and JSON string body. It logs each
 * outgoing request and wraps each reply into one JSONObject, with the response headers under
 * "header" and the parsed body under "body". The constructor filters the body and logs the
 * request, and getHeaders supplies the stored map. parseNetworkResponse builds the wrapped result
 * or a ParseError, and deliverError logs failures after passing them on.
 */
package com.garrelix.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.garrelix.support.Print;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyJSONPostRequestHelper extends JsonRequest<JSONObject> {

    /**
     * Caller's map, stored by reference; getHeaders substitutes an empty map when it is null.
     */
    private Map<String, String> headers;

    public VolleyJSONPostRequestHelper(int method, String url, String requestBody, Map<String, String> header, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Only a non-null body that is neither "" nor the text "null" is sent; for example "{}" is
        // sent, while "" and "null" give no body.
        super(method, url,((requestBody != null) && (!requestBody.equals("")) && (!requestBody.equals("null")))? requestBody:null, listener, errorListener);
        this.headers = header;
        try {
            JSONObject jsonObject = new JSONObject();

            JSONObject headers = new JSONObject();
            if (header != null) {
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    headers.put(entry.getKey(), entry.getValue());
                }
            }

            jsonObject.put("Request Header", headers);
            // Parsing the body for the log throws JSONException when it is not a JSON object, e.g.
            // "" or "[1]"; the catch then logs the raw string instead.
            jsonObject.put("Request Body", requestBody != null ? new JSONObject(requestBody) : null);

            Print.request(jsonObject);
        } catch (JSONException e) {
            Print.request(requestBody);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // super.deliverError calls the error listener first; the message is logged afterwards.
        super.deliverError(error);
        Print.exception(error.getMessage());
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse){
        // Placeholder so that each catch has text to log even if reading the data throws first.
        String jsonString = "Unknown Error";

        try {
            jsonString = new String(networkResponse.data);
            JSONObject header = new JSONObject(networkResponse.headers);
            // Uses the charset from the Content-Type header; a body that is not a JSON object
            // throws JSONException and is returned as a ParseError.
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

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return this.headers == null ? new HashMap<String, String>() : this.headers;
    }
}
