/*
 * Collects an email address, posts it with the login type from the launching intent to the
 * forgot-password endpoint, and on success moves the user to OTP verification. onCreate reads the
 * "login_type" extra and builds one request object that every tap of the continue button reuses.
 * done() validates the email before any request is sent. The response callback picks a success
 * dialog, a warning dialog or a parse-error dialog. Only the OK button of the success dialog
 * starts OtpVerificationActivity, passing "reset_pass" as true and the returned user_id, and then
 * closes this screen.
 */
package com.garrelix.AWS;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.garrelix.settings.Config;
import com.garrelix.support.LMNDialog;
import com.garrelix.support.LMNProgressDialog;
import com.garrelix.support.Print;
import com.garrelix.support.Validate;
import com.garrelix.volley.VolleyJSONPostRequest;
import com.garrelix.volley.VolleyResponseError;
import com.garrelix.volley.VolleyResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends AppCompatActivity {

    private EditText etEmail;
    private VolleyJSONPostRequest volleyRequest;
    /**
     * Taken from the "login_type" intent extra and may be null; with Android's org.json, putting a
     * null value leaves the key out of the request body.
     */
    private String login_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        etEmail = findViewById(R.id.etEmail);
        login_type = getIntent().getStringExtra("login_type");
        Log.d("Type333", "value is " + login_type);
        volleyRequest = new VolleyJSONPostRequest(getActivity());
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // One listener serves both views and branches on the clicked view's id.
                if (id == R.id.bt_continue) {
                    // The keyboard is hidden before validation runs, so it goes away even when the
                    // email is rejected.
                    Validate.hideKeyboard(getActivity());
                    done();
                } else if (id == R.id.ivBack) {
                    finish();
                }
            }
        };
        findViewById(R.id.bt_continue).setOnClickListener(onClickListener);
        findViewById(R.id.ivBack).setOnClickListener(onClickListener);
    }

    private void done() {
        Validate validate = new Validate(getContext());

        // If the field fails isEmail, done returns without sending anything.
        if (validate.isEmail(etEmail)) {
            LMNProgressDialog progressDialog = new LMNProgressDialog(getContext());
            JSONObject params = new JSONObject();
            // A failure here is only logged, and the request still goes out with whatever keys
            // were already set.
            try {
                params.put("email", etEmail.getText().toString());
                params.put("login_type", login_type);
            } catch (Exception e) {
                Print.exception(e);
            }
            Log.d("Type333", "prams " + params);
            volleyRequest.execute(Config.api_forgot_pass(), params, progressDialog, new VolleyResponseListener() {
                @Override
                public void onResponse(JSONObject headers, JSONObject response) {

                    Log.d("Forgot34", "response header " + headers);

                    try {
                        // If "status" is missing, getBoolean throws and the catch below shows the
                        // parse-error dialog instead.
                        boolean status = response.getBoolean("status");

                        if (status) {
                            JSONObject data = response.getJSONObject("data");
                            // Declared final so the dialog's button listener can capture it. A
                            // success response without user_id also falls into the parse-error
                            // branch.
                            final String user_id = data.getString("user_id");
                            data.optString("password");


                            new LMNDialog.ShowSuccessMessage(getContext())
                                    .setMessage(response.getString("message"))
                                    .setFirstButton(getString(R.string.OK), new LMNDialog.OnDialogButtonClickListener() {
                                        @Override
                                        public void onClick(Dialog dialog) {
                                            dialog.dismiss();

                                            Log.d("USER23", "user id" + user_id);
                                            Intent intent = new Intent(getContext(), OtpVerificationActivity.class);
                                            intent.putExtra("reset_pass", true);
                                            intent.putExtra("user_id", user_id);
                                            // The slide transition is set right after
                                            // startActivity so it applies to this launch. finish()
                                            // then removes this screen, so Back from OTP
                                            // verification does not return here.
                                            startActivity(intent);
                                            ForgotPasswordActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                            finish();
                                        }
                                    }).show();

                        } else {
                            new LMNDialog.ShowWarningMessage(getContext())
                                    .setMessage(response.getString("message"))
                                    .setFirstButton(getString(R.string.CLOSE))
                                    .show();

                        }
                    } catch (JSONException e) {
                        // Any missing key in either branch ends here, including a missing
                        // "message".
                        new LMNDialog.ShowErrorMessage(getContext())
                                .setTitle(getString(R.string.volleyParseErrorTitle))
                                .setMessage(getString(R.string.volleyParseErrorMessage))
                                .setFirstButton(getString(R.string.CLOSE))
                                .show();
                    }
                }

                @Override
                public void onErrorResponse(VolleyResponseError error) {

                    // Network or HTTP failures show the title and message carried by the error
                    // object.
                    new LMNDialog.ShowErrorMessage(getContext())
                            .setTitle(error.getTitle())
                            .setMessage(error.getMessage())
                            .setFirstButton(getString(R.string.CLOSE))
                            .show();

                }
            });
        }
    }

    /**
     * Inside the anonymous listeners, `this` refers to the listener, so these helpers return the
     * activity itself.
     */
    private Activity getActivity() {
        return ForgotPasswordActivity.this;
    }

    private Context getContext() {
        return ForgotPasswordActivity.this;
    }
}
