/*
 * Lets a user set a new password. It reads the user id and auth token from the launching intent,
 * checks the two password fields, and posts the new password to the change-password endpoint. The
 * token goes in an authtoken request header, and the user id and password go in the JSON body. On
 * success the server's message is shown and confirming it closes the screen; any other outcome
 * leaves the screen open with a warning or error dialog.
 */
package com.garrelix.AWS;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.garrelix.AWS.databinding.ActivityResetPassBinding;
import com.garrelix.settings.Config;
import com.garrelix.support.LMNDialog;
import com.garrelix.support.LMNProgressDialog;
import com.garrelix.support.Print;
import com.garrelix.support.Validate;
import com.garrelix.volley.VolleyJSONPostRequest;
import com.garrelix.volley.VolleyResponseError;
import com.garrelix.volley.VolleyResponseListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPassActivity extends AppCompatActivity {
    /**
     * Created once in onCreate and reused by every submit.
     */
    private VolleyJSONPostRequest volleyRequest;
    /**
     * Copied from the intent extras user_id and auth_token; getStringExtra returns null when an
     * extra is missing.
     */
    private String token, user_id;

    private ActivityResetPassBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View binding supplies the views as fields generated from the layout ids, so no
        // findViewById calls are needed.
        binding = ActivityResetPassBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        volleyRequest = new VolleyJSONPostRequest(getActivity());

        user_id = getIntent().getStringExtra("user_id");
        token = getIntent().getStringExtra("auth_token");

        binding.btContinue.setOnClickListener(v -> {
            // Hides the keyboard before submit runs, whether or not validation then passes.
            Validate.hideKeyboard(getActivity());
            submit();
        });
        binding.ivBack.setOnClickListener(v -> {
            getActivity().onBackPressed();
        });

    }

    private void submit() {
        Validate validate = new Validate(getContext());
        // Checks run left to right and stop at the first failure: if the first check fails, the
        // confirm and match checks do not run.
        if (validate.isPasswordFound(binding.etPassword) && validate.isPasswordConfirmed(binding.etRePassword) &&
                validate.isPasswordMatching(binding.etPassword, binding.etRePassword)) {

            LMNProgressDialog loadDialog = new LMNProgressDialog(getContext());
            // HEADER
            Map<String, String> headerRequest = new HashMap<>();
            headerRequest.put("authtoken", token);
            // DATA
            String password = binding.etPassword.getText().toString();
            JSONObject dataRequest = new JSONObject();
            // A failure while building the body is only logged, and the request still goes out.
            try {
                dataRequest.put("user_id", user_id);
                dataRequest.put("password", password);
            } catch (Exception e) {
                Print.exception(e);
            }
            volleyRequest.execute(Config.api_change_password(),headerRequest, dataRequest, loadDialog, new VolleyResponseListener() {
                @Override
                public void onResponse(JSONObject headersResponse, JSONObject body) {
                    Log.d("Bussiness", "body" + body);
                    try {
                        // A missing status or message key throws JSONException and shows the
                        // parse-error dialog instead; unlike the error callback, this path does
                        // not log the exception.
                        if (body.getBoolean("status")) {
                            new LMNDialog.ShowSuccessMessage(getContext())
                                    .setMessage(body.getString("message"))
                                    .setFirstButton(getString(R.string.OK), new LMNDialog.OnDialogButtonClickListener() {
                                        @Override
                                        public void onClick(Dialog dialog) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    })
                                    .show();
                        }
                        else {
                            new LMNDialog.ShowWarningMessage(getContext())
                                    .setMessage(body.getString("message"))
                                    .setFirstButton(getString(R.string.CLOSE))
                                    .show();
                        }

                    } catch (JSONException e) {
                        new LMNDialog.ShowErrorMessage(getContext())
                                .setTitle(getString(R.string.volleyParseErrorTitle))
                                .setMessage(getString(R.string.volleyParseErrorMessage))
                                .setFirstButton(getString(R.string.CLOSE))
                                .show();
                    }
                }

                @Override
                public void onErrorResponse(VolleyResponseError error) {
                    // The error details are logged before the dialog is shown. The user stays on
                    // the form and can submit again.
                    Print.exception(error.getDetails());
                    new LMNDialog.ShowErrorMessage(getContext())
                            .setTitle(error.getTitle())
                            .setMessage(error.getMessage())
                            .setFirstButton(getString(R.string.CLOSE))
                            .show();
                }
            });

        }
    }

    private Context getContext() {
        return this;
    }

    private Activity getActivity() {
        return this;
    }
}
