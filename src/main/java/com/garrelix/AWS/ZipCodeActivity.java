/*
 * Takes a zip code typed by the user, looks up its state and city with a GET request to a zip
 * lookup service, and opens the quote screen with them. On Continue the field is checked by
 * Validate, the text is stored in zip_code, and a Volley StringRequest is added to a request queue
 * that is created once and then reused. The success callback reads the first entry of the "places"
 * array, then forwards the state, city, zip and the attachment list received in this screen's
 * intent, and finishes this screen. Four social icons open a fixed page in a named app package, or
 * in any viewer if that package cannot handle it. The availability helpers send requests through
 * the project's JSON GET and POST wrappers and only log the "country" field of the reply.
 */
package com.garrelix.AWS;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garrelix.base.BaseActivity;
import com.garrelix.model.AttachmentModel;
import com.garrelix.model.vonego.Dates;
import com.garrelix.settings.Config;
import com.garrelix.settings.Session;
import com.garrelix.settings.SessionModel;
import com.garrelix.support.LMNDialog;
import com.garrelix.support.LMNProgressDialog;
import com.garrelix.support.Print;
import com.garrelix.support.Validate;
import com.garrelix.volley.VolleyJSONGetRequest;
import com.garrelix.volley.VolleyJSONPostRequest;
import com.garrelix.volley.VolleyResponseError;
import com.garrelix.volley.VolleyResponseListener;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZipCodeActivity extends BaseActivity implements View.OnClickListener {

    private Location location;
    private TextInputLayout tilZipCode;
    private VolleyJSONPostRequest volleyRequest;
    private VolleyJSONGetRequest volleyGetRequest;
    private Button btnContinue;
    /**
     * Read from the "DATA" intent extra in onCreate and passed on unchanged under the same key; it
     * is null when the starting intent carried no such extra.
     */
    private ArrayList<AttachmentModel> attachmentList;
    private SessionModel session;
    /**
     * Set only after both Validate checks pass, so it holds the last accepted entry; it is sent to
     * the next screen as the "action" extra.
     */
    private String zip_code;
    private StringRequest stringRequest;
    /**
     * Created lazily by getStateAndCity, so it exists only after the first valid Continue tap.
     */
    private RequestQueue requestQueue;

    private ImageView img_youtube, img_instagram, img_facebook, img_linked_in;

    /**
     * The four page addresses are paired in onClick with a package name that gogoToSocialPage uses
     * to target one app.
     */
    private final String facebookURL = "https://www.facebook.com/ExampleCompanyApp/";
    private final String instagramURL = "https://www.instagram.com/examplecompanyapp/?hl=en";
    private final String youtubeURL = "https://www.youtube.com/user/ExampleCompanyApp";
    private final String linkedInURL = "https://www.linkedin.com/company/example-company";
    List<Dates> dataList = new ArrayList<>();

    private ArrayList<Dates> datesList = new ArrayList<>();
    /*******************************************************************************************************/
/*  LifeCycle
*******************************************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.activity_zip_code);

        //Get details from session using Session
        session = Session.getDetails(getContext());

        //VolleyRequest
        volleyRequest = new VolleyJSONPostRequest(getActivity());
        volleyGetRequest = new VolleyJSONGetRequest(getActivity());

        tilZipCode = findViewById(R.id.ex_zip);
        btnContinue = findViewById(R.id.btn_continue);

        // An unchecked cast, because getSerializableExtra returns a plain Serializable and the
        // caller must have stored an ArrayList of AttachmentModel under "DATA".
        attachmentList = (ArrayList<AttachmentModel>) getIntent().getSerializableExtra("DATA");
         img_youtube = findViewById(R.id.img_youtube);
         img_facebook = findViewById(R.id.img_fb);
         img_instagram = findViewById(R.id.img_instagram);
         img_linked_in = findViewById(R.id.img_linked_in);

        // Continue and the four icons all route to onClick, which tells them apart by view id.
        findViewById(R.id.btn_continue).setOnClickListener(this);
        findViewById(R.id.img_instagram).setOnClickListener(this);
        findViewById(R.id.img_youtube).setOnClickListener(this);
        findViewById(R.id.img_fb).setOnClickListener(this);
        img_linked_in.setOnClickListener(this);



    }

    /**
     * Runs only when both isZip and isZipSize accept the field; otherwise no request is sent and
     * the method returns without further action.
     */
    private void getStateAndCity(String zipcode)
    {
        Validate validate = new Validate(getContext());
        if ((validate.isZip(tilZipCode)) && (validate.isZipSize(tilZipCode)))
        {
            // The zip is read from the input field at tap time, and that text is what builds the
            // request address.
            zip_code = tilZipCode.getEditText().getText().toString();

           // One RequestQueue, built on the first valid tap of Continue, serves every later tap.
           if (requestQueue == null) {
               requestQueue = Volley.newRequestQueue(this);
           }
            // The typed text is appended to the zip service's address (Config.ZIP_URL) as it is;
            // for example, 12345 gives .../us/12345.
            String url = Config.ZIP_URL + zip_code;
            /*
             * GET request to the zip lookup service; on success the state and city of the
             * first place are passed on to the quote screen, otherwise an error dialog is shown.
             */
            stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    // Logs the raw reply body before parsing, which helps when the service returns
                    // an unexpected shape.
                    Log.d("TTTT", "respons " + response);
                    try {
                        // A body that is not JSON, or that has no "places" array, throws
                        // JSONException here and ends in the error dialog below.
                        JSONObject jsonObject = new JSONObject(response);

                        // Extract the "places" array from the JSON response
                        JSONArray placesArray = jsonObject.getJSONArray("places");

                        // Check if the array contains any elements
                        if (placesArray.length() > 0) {
                            // Get the first place's details
                            JSONObject placeDetails = placesArray.getJSONObject(0);

                            // Extract and log state and city
                            String state = placeDetails.getString("state");
                            // The city is stored under the key "place name", with a space, not
                            // under "city".
                            String city = placeDetails.getString("place name");

                            // When "places" is empty, control skips this block, so the user stays
                            // on this screen and sees no dialog.
                            Log.d("DDD", "State: " + state + ", City: " + city);

                            // The zip, state and city travel as separate extras, with the
                            // attachments under "DATA" for the quote screen.
                            Intent intent = new Intent(getContext(), SendForQuoteActivity.class);
                            intent.putExtra("DATA", attachmentList);
                            intent.putExtra("action", zip_code);
                            intent.putExtra("state", state);
                            intent.putExtra("city", city);
                            startActivity(intent);
                            // Finishing removes this screen from the back stack, so Back on the
                            // quote screen does not return here.
                            finish();
                        }

                    } catch (JSONException e) {
                        Log.e("DDD", "Exception " + e);
                        Print.exception(e);
                        new LMNDialog.ShowErrorMessage(getContext())
                                .setTitle(getString(R.string.volleyParseErrorTitle))
                                .setMessage("Invalid zipcode ,please provide a valid zipcode!")
                                .setFirstButton(getString(R.string.CLOSE))
                                .show();
                    }

                }
            }, new Response.ErrorListener() {
                // Volley calls this for network failures and for HTTP error statuses, so an
                // unknown zip and a lost connection show the same message.
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    new LMNDialog.ShowErrorMessage(getContext())
                            .setTitle(getString(R.string.volleyParseErrorTitle))
                            .setMessage("Invalid zipcode ,please provide a valid zipcode!")
                            .setFirstButton(getString(R.string.CLOSE))
                            .show();
                }
            });
            // Volley runs the request off the main thread and delivers either callback back on the
            // main thread, where the dialogs and startActivity can run.
            requestQueue.add(stringRequest); //its gonna add the complete request to the que..

        }

    }

    /*******************************************************************************************************/
/*  Go To Social Page
*******************************************************************************************************/
    private void goToSocialPage(String pageURL, String packageName) {
        try {
            // setPackage limits the view intent to the named app, and if that app cannot handle it
            // startActivity throws ActivityNotFoundException.
            Uri uri = Uri.parse(pageURL);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.setPackage(packageName);
            // NEW_TASK starts the target in its own task rather than on top of this screen's task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If the app is not installed, open the page in a web browser
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pageURL)));
        }
    }

    /*******************************************************************************************************/
/*  API to check Service Availability
*******************************************************************************************************/
    private void checkAvailabilityZip() {
        // The lookup path is fixed and does not come from the input field.
        String url = "api.zippopotam.us/us/32614";

        // Check if the API path is empty, which may cause issues
        if (url.isEmpty()) {
            Log.e("DDD", "API path is invalid");
            return;
        }

        // The progress dialog is passed to the GET wrapper, which is expected to show it while the
        // request runs.
        LMNProgressDialog progressDialog = new LMNProgressDialog(getContext());
        VolleyJSONGetRequest volleyGetRequest = new VolleyJSONGetRequest(getActivity());

        volleyGetRequest.executeGet(url, progressDialog, new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject headers, JSONObject response) {
                Print.response(headers);
                Print.response(response);

                Log.d("DDD", "response " + response);

                if (response != null)
                {
                    try {
                        // getString throws JSONException when "country" is absent, which leads to
                        // the parse error dialog.
                        String country = response.getString("country");


                        Log.d("DDD", "country " + country);
                    } catch (JSONException e) {
                        Log.e("DDD", "Exception " + e);
                        Print.exception(e);
                        new LMNDialog.ShowErrorMessage(getContext())
                                .setTitle(getString(R.string.volleyParseErrorTitle))
                                .setMessage(getString(R.string.volleyParseErrorMessage))
                                .setFirstButton(getString(R.string.CLOSE))
                                .show();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyResponseError errorResponse) {
                // The title and message shown come from the wrapper's error object, not from
                // string resources.
                new LMNDialog.ShowErrorMessage(getContext())
                        .setTitle(errorResponse.getTitle())
                        .setMessage(errorResponse.getMessage())
                        .setFirstButton(getString(R.string.CLOSE))
                        .show();
            }
        });
    }

    /**
     * Sends a POST with empty headers and an empty JSON body to the state and city endpoint that
     * Config builds for a fixed zip, and logs the "country" field of the reply.
     */
    private void checkAvialblityzip() {
        HashMap<String, String> headers = new HashMap<>();
        LMNProgressDialog progressDialog = new LMNProgressDialog(getContext());
        JSONObject postBody = new JSONObject();

        volleyRequest.execute(Config.api_get_state_and_city("32614"), headers, postBody, progressDialog, new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject headers, JSONObject response) {
                Print.response(headers);
                Print.response(response);

                Log.d("DDD", "response " + response);

                if (response != null)
                {
                    try {
                        // A reply without "country" ends in the parse error dialog instead of
                        // being logged.
                        String country = response.getString("country");


                        Log.d("DDD", "country " + country);
                    } catch (JSONException e) {
                        Log.e("DDD", "Exception " + e);
                        Print.exception(e);
                        new LMNDialog.ShowErrorMessage(getContext())
                                .setTitle(getString(R.string.volleyParseErrorTitle))
                                .setMessage(getString(R.string.volleyParseErrorMessage))
                                .setFirstButton(getString(R.string.CLOSE))
                                .show();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyResponseError errorResponse) {
                new LMNDialog.ShowErrorMessage(getContext())
                        .setTitle(errorResponse.getTitle())
                        .setMessage(errorResponse.getMessage())
                        .setFirstButton(getString(R.string.CLOSE))
                        .show();
            }
        });
    }

    /*******************************************************************************************************/
/*  Gat Service Availablity
*******************************************************************************************************/
    private void checkAvialblity() {
        // Applies the same two Validate checks as getStateAndCity before storing zip_code and
        // sending anything.
        Validate validate = new Validate(getContext());
        if ((validate.isZip(tilZipCode)) && (validate.isZipSize(tilZipCode))) {
            zip_code = tilZipCode.getEditText().getText().toString();



            LMNProgressDialog progressDialog = new LMNProgressDialog(getContext());
            JSONObject postBody = new JSONObject();
            HashMap<String, String> headers = new HashMap<String, String>();

            // This overload of execute takes only an address and a listener, and the success path
            // only logs the reply.
            volleyGetRequest.execute(Config.api_get_state_and_city("32614"), new VolleyResponseListener() {
                @Override
                public void onResponse(JSONObject headers, JSONObject response) {
                    Print.response(response);
                    Log.d("DDD", "response " + response);
                }

                @Override
                public void onErrorResponse(VolleyResponseError errorResponse) {
                    Log.e("DDD", "Exception " + errorResponse);
                    Print.exception(errorResponse.getMessage());
                    new LMNDialog.ShowErrorMessage(getContext())
                            .setTitle(getString(R.string.volleyParseErrorTitle))
                            .setMessage(getString(R.string.volleyParseErrorMessage))
                            .setFirstButton(getString(R.string.CLOSE))
                            .show();
                }
            });
        }
    }

    /**
     * The array is sent as its JSON text, so the receiving screen has to parse the "data_list"
     * extra back into a JSONArray.
     */
    private void gotoSendForQuote(JSONArray array) {
        Intent intent = new Intent(getContext(), SendForQuoteActivity.class);
        intent.putExtra("DATA", attachmentList);
        intent.putExtra("data_list", array.toString());
        intent.putExtra("action", zip_code);
        startActivity(intent);
        finish();
    }

    /*******************************************************************************************************/
/*  Go to Admin Request Activity
*******************************************************************************************************/
    private void gotoAdminRequest() {
        // This screen is not finished, so Back from the admin request screen returns here with the
        // field still filled in.
        Intent intent = new Intent(getContext(), AdminRequestActivity.class);
        intent.putExtra("action", zip_code);
        startActivity(intent);
    }

    /*******************************************************************************************************/
/*  Button Click event
*******************************************************************************************************/
    @Override
    public void onClick(View v) {
        // Each branch compares the clicked view's id, and an id that matches no branch does
        // nothing.
        int id = v.getId();

        if (id == R.id.img_fb)
        {
            goToSocialPage(facebookURL, "com.facebook");
        } else if (id == R.id.img_youtube) {

            goToSocialPage(youtubeURL, "com.youtube");
        } else if (id == R.id.img_instagram) {
            goToSocialPage(instagramURL, "com.instagram");
        } else if (id == R.id.img_linked_in) {

            goToSocialPage(linkedInURL, "com.linkedin");
        } else if (id == R.id.ivBack) {
            //Go Back
            finish();
        } else if (id == R.id.btn_continue) {
            //Look up state and city for the entered zip code
            hideSoftKeyboard(this);
            // The keyboard is hidden first so it does not cover the error dialog or stay open over
            // the next screen.
            getStateAndCity("32614");
        }
    }

    public void hideSoftKeyboard(Activity activity) {
        // With no focused view there is no window token to use, so nothing is hidden.
        View view = activity.getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /*******************************************************************************************************/
/*  Usefull Method
*******************************************************************************************************/
    private Activity getActivity() {
        // Returns the activity itself, which code inside anonymous listeners can use where this
        // would mean the listener.
        return  ZipCodeActivity.this;
    }


    private Context getContext() {
        return  ZipCodeActivity.this;
    }

}
