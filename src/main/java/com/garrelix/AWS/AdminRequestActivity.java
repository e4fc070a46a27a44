/*
 * Sends a request to an administrator from a form with first name, last name, phone, email and
 * notes. Save runs the five Validate checks and, only if all pass, posts the values with the zip
 * code and the stored user id to the service-not-available endpoint, with the auth token header. A
 * true status clears the form and shows the server's message in a success dialog. A false status
 * shows a warning, and a parse failure or network error shows an error dialog. Back calls
 * onBackPressed.
 */
package com.garrelix.AWS;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.garrelix.base.BaseActivity;
import com.garrelix.settings.Config;
import com.garrelix.settings.Session;
import com.garrelix.settings.SessionModel;
import com.garrelix.support.LMNDialog;
import com.garrelix.support.LMNProgressDialog;
import com.garrelix.support.Print;
import com.garrelix.support.Validate;
import com.garrelix.volley.VolleyJSONPostRequest;
import com.garrelix.volley.VolleyResponseError;
import com.garrelix.volley.VolleyResponseListener;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entries stay in the form after any failure, so the user can correct them and press Save again.
 */
public class AdminRequestActivity extends BaseActivity {
    private Button save, back;
    private TextInputLayout tilName, tilLastName, tilPhone, tilEmail, tilNote;
    private SessionModel session;
    private VolleyJSONPostRequest volleyRequest;
    /**
     * Taken from the intent's "action" extra. If the extra is absent it is null, and
     * JSONObject.put with a null value leaves the zip key out of the body.
     */
    String zip_code;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_request);

        volleyRequest = new VolleyJSONPostRequest(getActivity());
        tilName = findViewById(R.id.tilName);
        tilLastName = findViewById(R.id.tilLastName);
        tilPhone = findViewById(R.id.tilPhone);
        tilEmail = findViewById(R.id.tilEmail);
        tilNote = findViewById(R.id.tilNotes);
        save = findViewById(R.id.btSave);
        back = findViewById(R.id.btBack);
        zip_code = getIntent().getStringExtra("action");
        // This session snapshot is read once here, so the userid sent on each save comes from it
        // and not from a fresh lookup.
        session = Session.getDetails(getContext());
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both buttons and dispatches by view id.
                if (v.getId() == R.id.btSave) {
                    Log.d("DDD", "save bt clicked");
                    adminRequest();
                } else if (v.getId() == R.id.btBack) {
                    onBackPressed();
                }
            }
        };

        findViewById(R.id.btSave).setOnClickListener(onClickListener);
        findViewById(R.id.btBack).setOnClickListener(onClickListener);
    }


    /**
     * Called only after a true status, so rejected or failed requests keep what the user typed.
     */
    private void clearFields() {
        tilLastName.getEditText().setText("");
        tilPhone.getEditText().setText("");
        tilEmail.getEditText().setText("");
        tilNote.getEditText().setText("");
        tilName.getEditText().setText("");
    }

    private void adminRequest() {

        Validate validate = new Validate(getContext());
        // The checks short-circuit in the order name, phone, last name, email, note, which is not
        // the screen order. For example, an invalid name stops before the phone is checked.
        if (validate.isName(tilName) && validate.isPhone(tilPhone) && validate.isLastName(tilLastName) && validate.isEmail(tilEmail) && validate.isNote(tilNote)) {
            String fname = tilName.getEditText().getText().toString();
            String lname = tilLastName.getEditText().getText().toString();
            String phone = tilPhone.getEditText().getText().toString();
            String email = tilEmail.getEditText().getText().toString();
            String note = tilNote.getEditText().getText().toString();

            Map<String, String> headers = new HashMap<>();
            headers.put("authtoken", Session.getAuthToken(getContext()));
            Log.d("DDD", "zip " + zip_code + "fistname " + fname + " lsat nam" + lname);
            Log.d("DDD", "phone " + phone + "email " + email + " notes" + note);
            Log.d("DDD", "userid " + session.getUser_id());
            LMNProgressDialog progressDialog = new LMNProgressDialog(getContext());
            JSONObject jsonObject = new JSONObject();
            try {
                // No value is trimmed or changed here; the body gets exactly what the fields hold.
                jsonObject.put("firstname", fname);
                jsonObject.put("lastname", lname);
                jsonObject.put("zip", zip_code);
                jsonObject.put("phone", phone);
                jsonObject.put("email", email);
                jsonObject.put("notes", note);
                jsonObject.put("userid", session.getUser_id());
            } catch (Exception e) {
                Print.exception(e);
            }
            // This request is built and sent only when all five checks pass.
            // One request helper is created in onCreate and reused for every save.
            volleyRequest.execute(Config.api_vonigo_service_not_avialable(), headers, jsonObject, progressDialog, new VolleyResponseListener() {
                @Override
                public void onResponse(JSONObject headers, JSONObject response) {
                    Print.response(headers);
                    Print.response(response);
                    Log.d("DDD", "response " + response);
                    try {
                        if (response.getBoolean("status")) {
                            clearFields();
                            String message = response.getString("message");
                            new LMNDialog.ShowSuccessMessage(getContext())
                                    .setMessage(message)
                                    .setFirstButton(getString(R.string.OK), new LMNDialog.OnDialogButtonClickListener() {
                                        @Override
                                        public void onClick(Dialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).show();

                        } else {
                            new LMNDialog.ShowWarningMessage(getContext())
                                    .setMessage(response.getString("message"))
                                    .setFirstButton(getString(R.string.CLOSE)).show();
                        }
                    } catch (JSONException exception) {
                        // Reached when status or message is missing or has the wrong type.
                        Log.e("DDD", "Exception " + exception);
                        Print.exception(exception);
                        new LMNDialog.ShowErrorMessage(getContext())
                                .setTitle(getString(R.string.volleyParseErrorTitle))
                                .setMessage(getString(R.string.volleyParseErrorMessage))
                                .setFirstButton(getString(R.string.CLOSE)).show();
                    }
                }

                @Override
                public void onErrorResponse(VolleyResponseError error) {
                    // The status code is not checked here, so a 401 only shows this dialog and
                    // does not log the user out.
                    new LMNDialog.ShowErrorMessage(getContext())
                            .setTitle(error.getTitle())
                            .setMessage(error.getMessage())
                            .setFirstButton(getString(R.string.CLOSE)).show();
                }
            });
        }
    }

    private Activity getActivity() {
        return this;
    }

    /**
     * Returns this activity, so the anonymous listeners can pass it as the dialog context.
     */
    private Context getContext() {
        return this;
    }
}
