/*
 * Runs the business sign-up screen: it collects an email, a password and its confirmation, posts
 * them with device details to the business registration endpoint, and routes the user by the
 * server's answer. The shared click listener sends the continue button to bussinessRegister. That
 * method validates the fields, builds the JSON body and hands a response listener to the
 * VolleyJSONPostRequest created in onCreate. On success the listener stores the auth token and a
 * SessionModel through Session, then opens SuccessActivity when the checkbox is ticked, or
 * BusinessForm1Activity with the returned user_id otherwise. Server refusals show a warning
 * dialog, and parse or network failures show an error dialog.
 */
package com.garrelix.AWS.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrelix.AWS.R;
import com.garrelix.AWS.WebViewActivity;
import com.garrelix.settings.Config;
import com.garrelix.settings.Constant;
import com.garrelix.settings.Session;
import com.garrelix.settings.SessionModel;
import com.garrelix.support.LMNDialog;
import com.garrelix.support.LMNProgressDialog;
import com.garrelix.support.MTextView;
import com.garrelix.support.Print;
import com.garrelix.support.Validate;
import com.garrelix.volley.VolleyJSONPostRequest;
import com.garrelix.volley.VolleyResponseError;
import com.garrelix.volley.VolleyResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessRegisterActivity extends AppCompatActivity {

    private EditText etEmail, etPassword,etRePassword;
    private Button btSignUp;
    private ImageView ivBack;
    private MTextView terms;
    private CheckBox cbPropertyForm;

    /**
     * Built once in onCreate and reused for every submit tap.
     */
    private VolleyJSONPostRequest volleyRequest;
    /**
     * Filled from the response only when status is true, then forwarded as the "user_id" extra to
     * BusinessForm1Activity.
     */
    private String user_id;
    private String user_email;
    private String login_type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buisness_register);

        // Lookups must follow setContentView, because findViewById only finds views of the
        // inflated layout.
        this.btSignUp = findViewById(R.id.bt_continue);
        this.etEmail = findViewById(R.id.etEmail);
        this.etPassword = findViewById(R.id.etPassword);
        this.etRePassword = findViewById(R.id.etRePassword);
        this.terms = findViewById(R.id.tvTermsAndConditions);
        this.cbPropertyForm = findViewById(R.id.cbTermsAndConditions);
        this.ivBack = findViewById(R.id.ivBack);

        // The three widgets share one listener, which dispatches on the clicked view's id.
        ivBack.setOnClickListener(this.clickListener);
        this.btSignUp.setOnClickListener(this.clickListener);
        this.terms.setOnClickListener(this.clickListener);

        volleyRequest = new VolleyJSONPostRequest(getActivity());

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // These slide animations mirror the slide_in_right/slide_out_left pair used when moving
        // forward, so going back slides the other way.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    /*
	 * Validates the form and registers the business account.
	 * */
    private void bussinessRegister() {


        Validate validate = new Validate(getContext());
        // The && chain stops at the first check that returns false, so later validators are not
        // called and no request is sent unless all four pass.
        if (validate.isEmail(this.etEmail) && validate.isPasswordFound(this.etPassword) && validate.isPasswordConfirmed(this.etRePassword) && validate.isPasswordMatching(this.etPassword,this.etRePassword)) {
            user_email = this.etEmail.getText().toString();

            String password = this.etPassword.getText().toString();


            // A new progress dialog is made for each request and handed to execute with the
            // parameters.
            LMNProgressDialog progressDialog = new LMNProgressDialog(getContext());
            JSONObject parameters = new JSONObject();


            // If a put throws, the exception is only logged and the request still goes out with
            // whatever keys were already added.
            try {
                parameters.put("email", user_email);
                parameters.put("password", password);
                parameters.put("device_platform", "android");
                parameters.put("device_platform", Constant.DEVICE_PLATFORM);
                parameters.put("device_token", Session.getGcmDeviceID(getContext()));

                // The same checkbox is read again when the response arrives, so its state at that
                // moment, not at submit time, picks the next screen.
                if (cbPropertyForm.isChecked()){
                    parameters.put("is_prefilled", "Y");
                }else{
                    parameters.put("is_prefilled", "N");
                }

            } catch (Exception e) {
                Print.exception(e);
            }
            // The anonymous listener gets either onResponse with the header and body JSON, or
            // onErrorResponse.
            volleyRequest.execute(Config.api_bussiness_register(), parameters, progressDialog,
                    new VolleyResponseListener() {
                        @Override
                        public void onResponse(JSONObject header, JSONObject response) {

                            try {


                                // The token is saved only when the header has Authentication set
                                // to true and carries AuthToken, and it is saved even if the
                                // body's status turns out false.
                                if (header.has("Authentication") && header.getBoolean("Authentication") && header.has("AuthToken")) {
                                    // perform if authentication is valid
                                    Session.setAuthToken(getContext(), header.getString("AuthToken"));
                                }

                                // A true status without a "data" object, or without login_type or
                                // user_id, throws JSONException here and ends in the parse-error
                                // dialog.
                                if (response.getBoolean("status")) {
                                JSONObject data = response.getJSONObject("data");
                                login_type = data.getString("login_type");
                                user_id = data.getString("user_id");
                                }

                                // Read again so the success check below can also require that
                                // "data" is present.
                                JSONObject data = null;


                                if (response.has("data"))
                                    data = response.getJSONObject("data");

                                // Both conditions are needed to reach the success branch;
                                // otherwise the server's message is shown as a warning.
                                if (response.getBoolean("status") && response.has("data")) {
                                    // statements to execute if success
                                    SessionModel session = new SessionModel();
                                    // throws if the field is missing
                                    data.getString("is_prefilled");
                                    // Each getInt/getString throws JSONException if its key is
                                    // missing or cannot be converted, which stops the flow before
                                    // Session.setDetails, so no partial session is stored (the
                                    // auth token above may already be saved).
                                    session.setLoyalty_point(data.getInt("loyalty_point"));
                                    session.setAdminCall(data.getString("adminPhoneNumber"));
                                    session.setAdminSMS(data.getString("adminMessageNumber"));
                                    session.setAdminEmail(data.getString("adminEmails"));
                                    session.setFbShareLink(data.getString("fbShareLink"));
                                    session.setGoogleShareLink(data.getString("googleShareLink"));
                                    session.setPlayBackVideoLink(data.getString("playBackVideoLink"));
                                    session.setVideo_duration(data.getInt("video_duration"));
                                    session.setIs_profile_updated(data.getString("is_profile_updated"));
                                    session.setVip_points(data.getInt("VIPpoints"));
                                    session.setGeneralUrl(data.getString("generalUrl"));

                                    // The password is taken from the form, not from the response.
                                    session.setPassword(password);
                                    // User id, email and type are filled only on the prefilled
                                    // path; loyalty_point is set again from the same key.
                                    if (cbPropertyForm.isChecked()) {
                                        session.setUser_id(data.getInt("user_id"));
                                        session.setEmail(data.getString("email"));
                                        session.setLoyalty_point(data.getInt("loyalty_point"));
                                        session.setType(Session.TYPE_NORMAL);
                                    }

                                    // Saved before navigating so the next screen can read the
                                    // session.
                                    Session.setDetails(getContext(), session);

                                    Session.setUserType(getContext(), "business");
                                    // Ticked box: status becomes "completed" and the flow ends at
                                    // SuccessActivity. Unticked: the flow continues to
                                    // BusinessForm1Activity with the user_id string read earlier.
                                    if (cbPropertyForm.isChecked()){
                                        Session.setStatus(getContext(), "completed");
                                        Intent i = new Intent(getContext(), SuccessActivity.class);
                                        startActivity(i);
                                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                        // finish removes this form from the back stack, so Back on
                                        // the next screen does not return here.
                                        finish();

                                    }else{
                                        Intent i = new Intent(getContext(), BusinessForm1Activity.class);
                                        i.putExtra("user_id", user_id);
                                        startActivity(i);
                                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                        finish();
                                    }


                                } else {
                                    // A missing "message" key throws here too and falls through to
                                    // the parse-error dialog.
                                    LMNDialog.ShowWarningMessage dialog = new LMNDialog.ShowWarningMessage(
                                            getContext()).setMessage(response.getString("message"))
                                            .setFirstButton(getString(R.string.CLOSE),
                                                    new LMNDialog.OnDialogButtonClickListener() {
                                                        @Override
                                                        public void onClick(Dialog dialog) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                    dialog.show();
                                }
                            } catch (JSONException e) {

                                // Catches any JSONException in the handler, including missing
                                // success fields.
                                new LMNDialog.ShowErrorMessage(getContext())
                                        .setTitle(getString(R.string.volleyParseErrorTitle))
                                        .setMessage(getString(R.string.volleyParseErrorMessage))
                                        .setFirstButton(getString(R.string.CLOSE)).show();
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyResponseError volleyError) {
                            Log.d("YYY", "api error" + volleyError.getMessage());
                            // Title and message come from the VolleyResponseError built by the
                            // request layer.
                            new LMNDialog.ShowErrorMessage(getContext())
                                    .setTitle(volleyError.getTitle())
                                    .setMessage(volleyError.getMessage())
                                    .setFirstButton(getString(R.string.CLOSE)).show();
                        }
                    });


        }
    }



     /*
        *   Click Listener to handle click event of widgets
         * */

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            int v_id = v.getId();
            if (v_id == R.id.ivBack) {
                Log.d("RRR", "sss 23");
                // Goes through onBackPressed so the reverse slide animation plays.
                getActivity().onBackPressed();

            } else if (v_id == R.id.bt_continue) {

                Log.d("RRR", "businesss 23");
                // The keyboard is hidden before validation runs.
                Validate.hideKeyboard(getActivity());
                bussinessRegister();

            }else if (v_id == R.id.tvTermsAndConditions) {

                Intent intent = new Intent(getContext(), WebViewActivity.class);
                // The terms page opens in WebViewActivity with NEW_TASK set, taking its title and
                // URL from extras.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("title", getString(R.string.terms_conditions));
                intent.putExtra("url", Config.api_terms_and_condition());
                startActivity(intent);

            }else if (v_id == R.id.tvPrivacyPolicy) {

                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("title", getString(R.string.privacy_policy));
                intent.putExtra("url", Config.api_privacy_policy());
                startActivity(intent);

            } else if (v_id == R.id.bt_home) {



            }
        }
    };

    /**
     * The anonymous listeners need the outer instance; both helpers return this activity.
     */
    private Activity getActivity() {
        return BusinessRegisterActivity.this;
    }

    /*
   *  Get the context of the view
    * */
    private Context getContext() {
        return BusinessRegisterActivity.this;
    }
}
