/*
 * Sends a map of parameters as a multipart HTTP body through Volley and turns the JSON reply into
 * one object holding both the response headers and the parsed body. The constructor builds the
 * entity once from the parameters. Volley later calls getBodyContentType and getBody, which both
 * read that same entity, so the boundary in the content type matches the bytes written. On the way
 * back, parseNetworkResponse builds the combined object, and a success result reaches the listener
 * through deliverResponse.
 */
package com.garrelix.volley;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.garrelix.support.Print;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response: <br><table border=1><tr><th>Key</th><th>Value</th></tr>
 * <tr><td>[header][header details]</td><td>JSONObject</td></tr>
 * <tr><td>[body]</td><td>JSONObject</td></tr>
 * </table><br>
 * Description: Volley request that sends its parameters as a multipart entity.<br>
 */
public class VolleyMultipartEntityRequestHelper extends Request<JSONObject> {

    /**
     * Receives only successful results; failures go to the error listener held by the Volley
     * Request superclass.
     */
    private Response.Listener<JSONObject> listener;
    /**
     * Built once in the constructor and read by both getBodyContentType and getBody, so the
     * declared boundary and the written body agree.
     */
    private HttpEntity mHttpEntity;
    /**
     * Stored exactly as the caller passed it, including null.
     */
    private Map<String, String> mHeaders;
    /**
     * Builds the multipart body from the given parameters.
     */
    public VolleyMultipartEntityRequestHelper(int method, String url, Map<String, String> headers, Map<String, Object> httpParams, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        // The entity is built eagerly, so whether each file exists is decided here, when the
        // request is constructed, not when it is sent.
        this.mHttpEntity = buildMultipartEntity(httpParams);
        this.mHeaders = headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // The placeholder gives the catch blocks something to report if decoding fails before data
        // is assigned, for example when response.data is null.
        String data = "Unknown Error";
        try {
            // Decoded with the platform default charset only for error reporting; the parsed body
            // below uses the charset taken from the headers.
            data = new String(response.data);

            JSONObject header = new JSONObject(response.headers);
            // The body must be a JSON object; a top-level array or plain text throws JSONException
            // and becomes a ParseError. For "application/json; charset=utf-8", parseCharset yields
            // UTF-8, and Volley falls back to ISO-8859-1 when no charset is given.
            JSONObject body = new JSONObject(new String(response.data, HttpHeaderParser.parseCharset(response.headers)));
            JSONObject returnObject = new JSONObject();
            returnObject.put("header", header);
            returnObject.put("body", body);
            // The cache entry is derived from the response headers so Volley's cache can hold the
            // combined result.
            return Response.success(returnObject, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            Print.exception(data);
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            Print.exception(data);
            return Response.error(new ParseError(je));
        } catch (Exception e) {
            Print.exception(data);
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mHeaders;
    }


    @Override
    public String getBodyContentType() {

        // The builder produces a multipart/form-data type carrying its generated boundary, which
        // must match the one written by getBody.
        return mHttpEntity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // The whole entity, file contents included, is copied into memory before Volley sends
            // it.
            mHttpEntity.writeTo(bos);
        } catch (IOException e) {
            // After an IOException the method still returns whatever bytes reached the stream
            // before the failure.
            Log.e("Volley", e.getMessage());
        }

        return bos.toByteArray();
    }

    /**
     * Adds each parameter to the multipart body and logs a JSON summary of the request.
     */
    private HttpEntity buildMultipartEntity(Map<String, Object> httpParams) {

        // A null map is treated as empty, giving a multipart body with no parts.
        Map<String, Object> params = httpParams;

        if (httpParams == null)
            params = new HashMap<>();

        // Raw iteration: each key is cast to String below, so a non-String key throws
        // ClassCastException.
        Iterator it = params.entrySet().iterator();

        MultipartEntityBuilder entityBuilder = MultipartEntityBuilder.create();


        // Mirrors what was attached, with markers for skipped values; it is used only for the
        // summary passed to Print.request.
        JSONObject postRequest = new JSONObject();

        while (it.hasNext()) {
            Map.Entry parameter = (Map.Entry) it.next();

            // instanceof is false for null, so null values skip every typed branch and end up in
            // the final else.
            if (parameter.getValue() instanceof String) {
                String text = "";
                if (parameter.getValue() != null)
                    text = parameter.getValue().toString();


                // The part carries the text untrimmed; only the summary copy is trimmed.
                entityBuilder.addTextBody((String) parameter.getKey(), text);

                try {
                    postRequest.put((String) parameter.getKey(), text.trim());
                } catch (JSONException e) {
                    Print.exception(e);
                }

            } else if (parameter.getValue() instanceof Double) {
                double dValue = 0;
                if (parameter.getValue() != null)
                    dValue = (Double) parameter.getValue();

                // Double.toString gives "2.5" for 2.5 but "1.0E7" for 10000000.0.
                entityBuilder.addTextBody((String) parameter.getKey(), Double.toString(dValue));

                try {
                    postRequest.put((String) parameter.getKey(), dValue);
                } catch (JSONException e) {
                    Print.exception(e);
                }

            } else if (parameter.getValue() instanceof Integer) {
                int iValue = 0;
                if (parameter.getValue() != null)
                    iValue = (Integer) parameter.getValue();

                // Only Integer is matched; Long, Float or Boolean values fall through to the final
                // branch.
                entityBuilder.addTextBody((String) parameter.getKey(), Integer.toString(iValue));

                try {
                    postRequest.put((String) parameter.getKey(), iValue);
                } catch (JSONException e) {
                    Print.exception(e);
                }

            } else if (parameter.getValue() instanceof FileBody) {

                FileBody fbFile = (FileBody) parameter.getValue();

                // A missing file is not attached at all; the summary shows its name with a suffix,
                // e.g. "photo.jpg(INVALID)".
                if (fbFile.getFile().exists()) {
                    entityBuilder.addPart((String) parameter.getKey(), fbFile);
                    try {
                        postRequest.put((String) parameter.getKey(), fbFile.getFile().getName());
                    } catch (JSONException e) {
                        Print.exception(e);
                    }
                } else {

                    try {
                        postRequest.put((String) parameter.getKey(), fbFile.getFile().getName() + "(INVALID)");
                    } catch (JSONException e) {
                        Print.exception(e);
                    }
                }

            } else if (parameter.getValue() instanceof ArrayList<?>) {
                try {
                    // Any ArrayList enters this branch; a non-FileBody element throws
                    // ClassCastException in the loop, which the outer catch handles, so the
                    // remaining files and this key's summary entry are skipped while parts already
                    // added stay in the body.
                    ArrayList<FileBody> alFbFile = (ArrayList<FileBody>) parameter.getValue();
                    JSONArray fileArray = new JSONArray();
                    for (FileBody fbFile : alFbFile) {
                        if (fbFile.getFile().exists()) {
                            try {
                                // Each existing file adds its own part under the same key, so a
                                // list of three files sends three parts with one name.
                                entityBuilder.addPart((String) parameter.getKey(), fbFile);
                                JSONObject json = new JSONObject();
                                // Each summary entry is keyed by MIME type, e.g.
                                // {"image/jpeg":"a.jpg"}.
                                json.put(fbFile.getMimeType(), fbFile.getFile().getName());
                                fileArray.put(json);
                            } catch (JSONException e) {
                                Print.exception(e);
                            }
                        } else {

                            try {
                                JSONObject json = new JSONObject();
                                json.put(fbFile.getMimeType(), fbFile.getFile().getName() + "(INVALID)");
                                fileArray.put(json);
                            } catch (JSONException e) {
                                Print.exception(e);
                            }
                        }
                    }
                    postRequest.put((String) parameter.getKey(), fileArray);
                } catch (Exception e) {
                    Print.exception(e);
                }
            } else {
                // Unrecognised types still send an empty text part under the key; the summary
                // records e.g. "5(Unknown Type not attached)" for a Long 5, or "null(Unknown Type
                // not attached)" for null.
                entityBuilder.addTextBody((String) parameter.getKey(), "");
                try {
                    postRequest.put((String) parameter.getKey(), parameter.getValue() + "(Unknown Type not attached)");
                } catch (JSONException e) {
                    Print.exception(e);
                }
            }
        }

        JSONObject request = new JSONObject();
        try {
            // The summary is nested under "Post Request" before being handed to Print.request.
            request.put("Post Request", postRequest);
        } catch (JSONException e) {
        }
        Print.request(request);

        return entityBuilder.build();
    }

}
