/*
 * Verifies a four-digit one-time code either to confirm a new business account or to start a
 * password reset, and the boolean "reset_pass" intent extra picks which. onCreate reads the intent
 * extras and sends every click to one shared listener. Verify POSTs the code to one of two
 * endpoints and resend GETs one of two endpoints, and both choose by the same reset flag. On a
 * successful sign-up check the auth token and the returned profile values are written to Session,
 * and the user moves to BusinessForm1Activity. On a reset check the token is kept only in a field
 * and is handed to ResetPassActivity.
 */
package com.garrelix.AWS;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.chaos.view.PinView;
import com.garrelix.AWS.business.BusinessForm1Activity;
import com.garrelix.settings.Config;
import com.garrelix.settings.Session;
import com.garrelix.settings.SessionModel;
import com.garrelix.support.LMNDialog;
import com.garrelix.support.LMNProgressDialog;
import com.garrelix.support.MTextView;
import com.garrelix.support.Print;
import com.garrelix.support.Validate;
import com.garrelix.volley.VolleyJSONGetRequest;
import com.garrelix.volley.VolleyJSONPostRequest;
import com.garrelix.volley.VolleyResponseError;
import com.garrelix.volley.VolleyResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpVerificationActivity extends AppCompatActivity {

    private String user_id,login_type,user_email,password;
    /**
     * Read with a default of false, so it is never null once onCreate has run. It decides the
     * request key, the endpoint, whether the session is written and which screen opens next.
     */
    private Boolean reset_pass;
    private Button bt_verify_otp;
    private TextView txRecentOtp;
    private ImageView ivBack;
    private PinView pinView;
    private MTextView tx_otp_error;
    private VolleyJSONPostRequest volleyRequest;
    private VolleyJSONGetRequest volleyGetRequest;
    /**
     * Set from the "AuthToken" response header during verification and passed to ResetPassActivity
     * as "auth_token". It stays empty when the header is missing or "Authentication" is false.
     */
    private String token="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        bt_verify_otp = findViewById(R.id.bt_continue);

        txRecentOtp = findViewById(R.id.txt_recent_otp);
        pinView = findViewById(R.id.firstPinView);

        tx_otp_error = findViewById(R.id.tx_otp_error);

        // Extras that were not supplied come back as null. The password is copied into the saved
        // session only after a successful sign-up check.
        login_type=getIntent().getStringExtra("login_type");
        user_id = getIntent().getStringExtra("user_id");
        reset_pass = getIntent().getBooleanExtra("reset_pass",false);
        password=getIntent().getStringExtra("pass_word");
        Log.d("USER23","user id verify"+user_id);

        bt_verify_otp.setOnClickListener(clickListener);
        txRecentOtp.setOnClickListener(clickListener);


        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(clickListener);

        // Both request helpers are built here, before any click can reach verifyOTP or resentOtp,
        // which use them.
        volleyRequest = new VolleyJSONPostRequest(getActivity());
        volleyGetRequest = new VolleyJSONGetRequest(getActivity());
    }


    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A single listener serves all three views, so the branches are chosen by view id and
            // not by the listener instance.
            int id = view.getId();
            if (id == R.id.txt_recent_otp) {
                resentOtp();
            } else if (id == R.id.ivBack) {
                getActivity().onBackPressed();
            } else if (id == R.id.bt_continue) {
                // The keyboard is hidden before the request starts, so the result dialogs open
                // with the keyboard already dismissed.
                Validate.hideKeyboard(getActivity());
                verifyOTP();
            } else if (id == R.id.bt_home) {
                // No action for the home button.
            }

        }
    };

    /**
     * Sends the entered code only when exactly four characters are present. With any other length
     * it shows the inline error and makes no request.
     */
    private void verifyOTP() {

        if (pinView.getText().length()==4) {
            tx_otp_error.setVisibility(View.INVISIBLE);
            LMNProgressDialog dialog = new LMNProgressDialog(getContext());
            JSONObject requestBody = new JSONObject();
            int otp;
            String code=pinView.getText().toString();

            try {
                // The code is sent as a number, so leading zeros are dropped: "0042" goes out as
                // 42. Sign-up uses the key "otp" and reset uses "forgot_otp".
                otp = Integer.parseInt(code);
                if (reset_pass) {
                    requestBody.put("forgot_otp", otp);
                } else {
                    requestBody.put("otp", otp);

                }

                requestBody.put("user_id", user_id);



            } catch (Exception e) {
                // A failure here is only logged, and the request below still goes out with
                // whatever fields were added before the failure.
                Print.exception(e);
            }
            String api_path;
            if (reset_pass) {
                api_path = Config.api_verify_forget_email();
            } else {
                api_path = Config.api_verify_email();
            }

            // The progress dialog created above is handed to the POST helper along with the
            // response listener.
            volleyRequest.execute(api_path, requestBody, dialog, new VolleyResponseListener() {
                @Override
                public void onResponse(JSONObject headers, JSONObject body) {
                    Log.d("Bussiness","api path" + api_path);
                    Log.d("Bussiness","body"+body.toString());
                    try {
                        // A token is taken only when "Authentication" is present and true and
                        // "AuthToken" is also present.
                        if (headers.has("Authentication")) {
                            if(headers.getBoolean("Authentication")) {
                                if (headers.has("AuthToken")) {
                                    // In reset mode the token is not stored in Session. It only
                                    // travels to the next screen through the token field.
                                    if(!reset_pass) {
                                        Session.setAuthToken(getContext(), headers.getString("AuthToken"));
                                    }
                                    token=headers.getString("AuthToken");

                                }
                            }
                        }
                        JSONObject data =null;
                        if(body.has("data")) {
                            data = body.getJSONObject("data");
                        }
                        // Success needs both a true "status" and a "data" object, which also keeps
                        // data non-null below. A missing "status" throws and ends in the
                        // parse-error dialog.
                        if (body.getBoolean("status") && body.has("data")) {
                            SessionModel sessionModel=new SessionModel();
                            if (!reset_pass) {


                                // Any missing key or wrong type here throws before
                                // Session.setDetails runs, so no profile is saved. An auth token
                                // stored just above stays saved, though.
                                sessionModel.setLoyalty_point(data.getInt("loyalty_point"));
                                sessionModel.setAdminCall(data.getString("adminPhoneNumber"));
                                sessionModel.setAdminSMS(data.getString("adminMessageNumber"));
                                sessionModel.setAdminEmail(data.getString("adminEmails"));
                                sessionModel.setFbShareLink(data.getString("fbShareLink"));
                                sessionModel.setGoogleShareLink(data.getString("googleShareLink"));
                                sessionModel.setPlayBackVideoLink(data.getString("playBackVideoLink"));
                                sessionModel.setVideo_duration(data.getInt("video_duration"));
                                sessionModel.setVip_points(data.getInt("VIPpoints"));
                                sessionModel.setGeneralUrl(data.getString("generalUrl"));
                                sessionModel.setPassword(password);
                                Session.setDetails(getContext(),sessionModel);
                                Session.setUserType(getContext(),"business");
                            }
                            // Navigation waits until the user taps OK on the success dialog.
                            new LMNDialog.ShowSuccessMessage(getContext()).setMessage(body.getString("message")).setFirstButton(getString(R.string.OK), new LMNDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {

                                    dialog.dismiss();
                                    if (reset_pass!=null && reset_pass) {
                                        Intent intent = new Intent(getContext(), ResetPassActivity.class);
                                        intent.putExtra("user_id", user_id);
                                        intent.putExtra("auth_token",token);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                                        // finish removes this screen, so pressing back on the next
                                        // screen does not return to code entry.
                                        finish();
                                    }else{
                                        Intent intent = new Intent(getContext(), BusinessForm1Activity.class);
                                        intent.putExtra("user_id", user_id);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                                        finish();
                                    }


                                }
                            }).show();

                        } else {
                            // A false status or a missing "data" object shows the server message.
                            // Closing that dialog clears the pin so a fresh code can be typed.
                            new LMNDialog.ShowWarningMessage(getContext()).setMessage(body.getString("message")).setFirstButton(getString(R.string.CLOSE), new LMNDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    dialog.dismiss();
                                    pinView.setText("");
                                }
                            }).show();

                        }
                    } catch (JSONException e) {
                        // Any JSONException raised inside the handling above, including one from a
                        // missing field, ends here with a generic parse-error dialog.
                        new LMNDialog.ShowErrorMessage(getContext())
                                .setTitle(getString(R.string.volleyParseErrorTitle))
                                .setMessage(getString(R.string.volleyParseErrorMessage))
                                .setFirstButton(getString(R.string.CLOSE))
                                .show();
                    }
                }

                @Override
                public void onErrorResponse(VolleyResponseError error) {
                    // Network or server errors show the title and message carried by the error
                    // object.
                    Log.d("YYY","api error"+error.getMessage());
                    new LMNDialog.ShowErrorMessage(getContext())
                            .setTitle(error.getTitle())
                            .setMessage(error.getMessage())
                            .setFirstButton(getString(R.string.CLOSE))
                            .show();
                }
            });
        }
        else{
            tx_otp_error.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Asks the server to send a new code. The user id is built into the GET path by Config, and
     * there is no request body. It only shows a dialog and changes no state in this activity.
     */
    private void resentOtp() {
        LMNProgressDialog progressDialog=new LMNProgressDialog(getContext());
        Log.d("Bussiness","id "+ user_id);
        String api_path = "";
        if (reset_pass) {
            api_path = Config.api_forgot_resend_otp(user_id);
        } else {
            api_path = Config.api_resend_otp(user_id);
        }


        volleyGetRequest.execute(api_path, progressDialog, new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject headers, JSONObject body) {

                Log.d("Bussiness","body "+ body);
                try {
                    // A missing "status" or "message" key throws and leads to the parse-error
                    // dialog in the catch below.
                    if (body.getBoolean("status")){
                        new LMNDialog.ShowSuccessMessage(getContext()).setMessage(body.getString("message")).setFirstButton(getString(R.string.OK), new LMNDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                    }else{
                        new LMNDialog.ShowWarningMessage(getContext()).setMessage(body.getString("message")).setFirstButton(getString(R.string.CLOSE)).show();

                    }

                } catch (JSONException e) {
                    Log.d("YYY","api error"+e.getMessage());
                    new LMNDialog.ShowErrorMessage(getContext())
                            .setTitle(getString(R.string.volleyParseErrorTitle))
                            .setMessage(getString(R.string.volleyParseErrorMessage))
                            .setFirstButton(getString(R.string.CLOSE))
                            .show();
                }
            }
            @Override
            public void onErrorResponse(VolleyResponseError error) {
                Log.d("YYY",error.getMessage());
                new LMNDialog.ShowErrorMessage(getContext())
                        .setTitle(error.getTitle())
                        .setMessage(error.getMessage())
                        .setFirstButton(getString(R.string.CLOSE))
                        .show();
            }
        });
    }


    /**
     * Plays the reverse of the slide used when moving forward, so leaving looks like sliding back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }


    /**
     * Returns this activity, so the anonymous listeners can reach the activity without writing
     * OtpVerificationActivity.this.
     */
    private Activity getActivity(){
        return this;
    }

    private Context getContext(){
        return this;
    }
}
