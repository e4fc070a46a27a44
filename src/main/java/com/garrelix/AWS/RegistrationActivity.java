/*
 * Collects a new user's sign-up details, checks them, posts them as JSON to the registration
 * endpoint and, on success, stores the returned profile as the session and opens the dashboard in
 * a fresh task. onCreate wires one shared click listener to the continue, back, state and
 * legal-link views, and makes the city field's Next key open the state picker. showStateList fills
 * the state field from a selection dialog. signUp reads every field, runs the validators in order,
 * and handles the server reply through a Volley listener. The auth token in the response headers
 * is stored before the body is parsed.
 */
package com.garrelix.AWS;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrelix.base.Common;
import com.garrelix.model.NameIdModel;
import com.garrelix.settings.Config;
import com.garrelix.settings.Constant;
import com.garrelix.settings.Session;
import com.garrelix.settings.SessionModel;
import com.garrelix.support.LMNDialog;
import com.garrelix.support.LMNProgressDialog;
import com.garrelix.support.Print;
import com.garrelix.support.USPhoneNumberTextWatcher;
import com.garrelix.support.Validate;
import com.garrelix.volley.VolleyJSONPostRequest;
import com.garrelix.volley.VolleyResponseError;
import com.garrelix.volley.VolleyResponseListener;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationActivity extends AppCompatActivity {

    /**
     * Created once in onCreate from this activity and reused by every signUp call.
     */
    private Validate validate;

    /**
     * Kept as a field so showStateList can read the current state and write the chosen one; signUp
     * looks up the same view again in a local variable of the same name.
     */
    private TextInputLayout tilState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        validate = new Validate(getContext());

        tilState = findViewById(R.id.tilState);

        // One listener serves all six registered views and dispatches on the view id; an id that
        // matches no branch does nothing.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.bt_continue) {
                    signUp();
                } else if (id == R.id.ivBack) {
                    onBackPressed();
                } else if (id == R.id.tvTermsAndConditions) {
                    // The legal pages open in WebViewActivity, which receives the screen title and
                    // the page address as the "title" and "url" extras.
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("title", getString(R.string.terms_conditions));
                    intent.putExtra("url", Config.api_terms_and_condition());
                    startActivity(intent);
                } else if (id == R.id.tvPrivacyPolicy) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("title", getString(R.string.privacy_policy));
                    intent.putExtra("url", Config.api_privacy_policy());
                    startActivity(intent);
                }
                else if (id == R.id.tilState || id == R.id.etState) {
                    showStateList();
                }
            }
        };

        findViewById(R.id.bt_continue).setOnClickListener(onClickListener);
        findViewById(R.id.ivBack).setOnClickListener(onClickListener);
        findViewById(R.id.tilState).setOnClickListener(onClickListener);
        findViewById(R.id.etState).setOnClickListener(onClickListener);
        findViewById(R.id.tvTermsAndConditions).setOnClickListener(onClickListener);
        findViewById(R.id.tvPrivacyPolicy).setOnClickListener(onClickListener);

        EditText etPhone = findViewById(R.id.et_phone);
        // Reformats the phone field as the user types; the watcher is given the same EditText it
        // is attached to.
        etPhone.addTextChangedListener(new USPhoneNumberTextWatcher(etPhone));

        EditText etCity = findViewById(R.id.etCity);
        etCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Next action is consumed, and it opens the state list instead of moving
                // focus. Returning false for any other action leaves that action to its default
                // handling.
                if ((actionId == EditorInfo.IME_ACTION_NEXT)) {
                    showStateList();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Builds the pick list from Config.STATES, using each array index as the item id, so STATES[0]
     * gets id 0, STATES[1] gets id 1 and so on. The state field's current text is passed as the
     * pre-selected value. When a state is picked, its name replaces the field text, the cursor
     * moves to the end (a five-letter name leaves it at position 5), and focus moves to the zip
     * field.
     */
    private void showStateList (){
        ArrayList<NameIdModel> list = new ArrayList<>();
        for (int i = 0; i < Config.STATES.length; i++) {
            list.add(new NameIdModel(i, Config.STATES[i]));
        }

        Common.DialogCommonSelection(
                getContext(), getString(R.string.select_your_state),
                list, tilState.getEditText().getText().toString(), new Common.CommonSelectionDialogListener() {
                    @Override
                    public void onSelected(int position, NameIdModel data) {
                        tilState.getEditText().setText(data.getName());
                        tilState.getEditText().setSelection(data.getName().length());
                        findViewById(R.id.etZip).requestFocus();
                    }
                });
    }

    /**
     * Runs when continue is tapped. Validation, the terms check and the network call happen in
     * that order, and nothing is sent unless every chained check passes and the terms box is
     * checked.
     */
    private void signUp () {
        TextInputLayout tilName = findViewById(R.id.tilName);
        TextInputLayout tilBusinessName = findViewById(R.id.tilBusinessName);
        TextInputLayout tilPhone = findViewById(R.id.tilPhone);
        TextInputLayout tilEmail = findViewById(R.id.tilEmail);
        TextInputLayout tilAddressLine1 = findViewById(R.id.tilAddressLine1);
        TextInputLayout tilAddressLine2 = findViewById(R.id.tilAddressLine2);
        TextInputLayout tilCity = findViewById(R.id.tilCity);
        TextInputLayout tilState = findViewById(R.id.tilState);
        TextInputLayout tilZipCode = findViewById(R.id.tilZipCode);
        TextInputLayout tilPassword1 = findViewById(R.id.tilPassword1);
        TextInputLayout tilPassword2 = findViewById(R.id.tilPassword2);
        CheckBox cbTermsAndConditions = findViewById(R.id.cbTermsAndConditions);

        // VALIDATE
        boolean isValid = validate.isName(tilName)
                && validate.isPhone(tilPhone)
                && validate.isEmail(tilEmail)
                && validate.isAddress(tilAddressLine1)
                && validate.isCity(tilCity)
                && validate.isState(tilState)
                && validate.isZipSize(tilZipCode)
                && validate.isPassword(tilPassword1)
                && validate.isPasswordConfirmed(tilPassword2)
                && validate.isPasswordMatching(tilPassword1, tilPassword2);

        if (isValid) {

            // CHECK CHECKED
            if (cbTermsAndConditions.isChecked()) {

                // EXTRACT
                String first_name = tilName.getEditText().getText().toString();
                // Values are sent exactly as typed, with no trimming; the phone keeps whatever
                // format the phone watcher applied.
                String business_name = tilBusinessName.getEditText().getText().toString();
                String phone = tilPhone.getEditText().getText().toString();
                String email = tilEmail.getEditText().getText().toString();
                String address1 = tilAddressLine1.getEditText().getText().toString();
                String address2 = tilAddressLine2.getEditText().getText().toString();
                String city = tilCity.getEditText().getText().toString();
                String state = tilState.getEditText().getText().toString();
                String zipcode = tilZipCode.getEditText().getText().toString();
                String password = tilPassword1.getEditText().getText().toString();

                // INITIALIZE
                VolleyJSONPostRequest volleyRequest = new VolleyJSONPostRequest(getActivity());
                // The dialog is passed to execute together with the body; this activity never
                // shows or dismisses it directly.
                LMNProgressDialog pDialog = new LMNProgressDialog(getContext());

                // DATA
                JSONObject dataBody = new JSONObject();
                // A JSONException here is only logged, and the request is still sent with the keys
                // that were added before the failure.
                try {
                    dataBody.put("first_name", first_name);
                    dataBody.put("business_name", business_name);
                    dataBody.put("phone", phone);
                    dataBody.put("email", email);
                    dataBody.put("address1", address1);
                    dataBody.put("address2", address2);
                    dataBody.put("city", city);
                    dataBody.put("state", state);
                    dataBody.put("zipcode", zipcode);
                    dataBody.put("password", password);
                    // The stored push device id is sent as device_token, and image and location go
                    // as empty strings. The confirmation password stays local and only the first
                    // password field is sent.
                    dataBody.put("device_token", Session.getGcmDeviceID(getContext()));
                    dataBody.put("auth_type", "general");
                    dataBody.put("device_platform", Constant.DEVICE_PLATFORM);
                    dataBody.put("user_type", Constant.USER_TYPE);
                    dataBody.put("image", "");
                    dataBody.put("latitude", "");
                    dataBody.put("longitude", "");
                } catch (JSONException e) {
                    Print.exception(e);
                }

                volleyRequest.execute(Config.api_register(), dataBody, pDialog, new VolleyResponseListener() {
                    @Override
                    public void onResponse(JSONObject headers, JSONObject body) {
                        try {
                            // The token is saved only when the Authentication header is present
                            // and true and AuthToken is also present; otherwise any token stored
                            // earlier is left unchanged. This runs before the body is read, so a
                            // token can be saved even when status is false.
                            if (headers.has("Authentication") && headers.getBoolean("Authentication")) {
                                if (headers.has("AuthToken")) {
                                    Session.setAuthToken(getContext(), headers.getString("AuthToken"));
                                }
                            }

                            // If status, data or any profile field read below is missing, a
                            // JSONException is thrown and the parse-error dialog is shown instead.
                            if (body.getBoolean("status")) {

                                // Every field is read before Session.setDetails is called. A
                                // single missing key therefore means nothing is stored and the
                                // user stays on this screen.
                                SessionModel sessionModel = new SessionModel();
                                JSONObject jsonObject = body.getJSONObject("data");
                                Log.d("YYY", "sign up data  " + jsonObject);
                                sessionModel.setUser_id(jsonObject.getInt("user_id"));
                                sessionModel.setImage(jsonObject.getString("image"));
                                sessionModel.setFirst_name(jsonObject.getString("first_name"));
                                sessionModel.setBusiness_name(jsonObject.getString("business_name"));
                                sessionModel.setPhone(jsonObject.getString("phone"));
                                sessionModel.setAddress1(jsonObject.getString("address1"));
                                sessionModel.setAddress2(jsonObject.getString("address2"));
                                sessionModel.setCity(jsonObject.getString("city"));
                                sessionModel.setState(jsonObject.getString("state"));
                                sessionModel.setZip(jsonObject.getString("zipcode"));
                                sessionModel.setEmail(jsonObject.getString("email"));
                                sessionModel.setJunkRepEmail(jsonObject.getString("junk_rep"));
                                sessionModel.setLoyalty_point(jsonObject.getInt("loyalty_point"));
                                sessionModel.setAdminCall(jsonObject.getString("adminPhoneNumber"));
                                sessionModel.setAdminSMS(jsonObject.getString("adminMessageNumber"));
                                sessionModel.setAdminEmail(jsonObject.getString("adminEmails"));
                                sessionModel.setFbShareLink(jsonObject.getString("fbShareLink"));
                                sessionModel.setGoogleShareLink(jsonObject.getString("googleShareLink"));
                                sessionModel.setPlayBackVideoLink(jsonObject.getString("playBackVideoLink"));
                                sessionModel.setVideo_duration(jsonObject.getInt("video_duration"));
                                sessionModel.setVip_points(jsonObject.getInt("VIPpoints"));
                                sessionModel.setGeneralUrl(jsonObject.getString("generalUrl"));
                                // The password comes from the form, not the response, and the
                                // session is marked with the normal sign-in type.
                                sessionModel.setPassword(password);
                                sessionModel.setType(Session.TYPE_NORMAL);

                                // STORE
                                Session.setDetails(getContext(), sessionModel);

                                // GO
                                Intent intent = new Intent(getContext(), DashboardActivity.class);
                                intent.putExtra("IsFirst","first");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // setFlags replaces the flags rather than adding to them, so only
                                // this call's NEW_TASK and CLEAR_TASK take effect. Together they
                                // empty the task, so Back from the dashboard cannot return to
                                // registration.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();

                            } else {
                                // A false status shows the server's message and leaves the form
                                // filled in so the user can correct it and try again.
                                new LMNDialog.ShowWarningMessage(getContext())
                                        .setMessage(body.getString("message"))
                                        .setFirstButton(getString(R.string.CLOSE))
                                        .show();
                            }

                        } catch (JSONException e) {
                            Print.exception(e);
                            new LMNDialog.ShowErrorMessage(getContext())
                                    .setTitle(getString(R.string.volleyParseErrorTitle))
                                    .setMessage(getString(R.string.volleyParseErrorMessage))
                                    .setFirstButton(getString(R.string.CLOSE))
                                    .show();
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyResponseError error) {
                        // Network and HTTP failures show the title and message carried by
                        // VolleyResponseError; unlike the parse-error path, nothing is logged
                        // here.
                        new LMNDialog.ShowErrorMessage(getContext())
                                .setTitle(error.getTitle())
                                .setMessage(error.getMessage())
                                .setFirstButton(getString(R.string.CLOSE))
                                .show();
                    }
                });
            } else {
                // Reached only after every validator has passed; the form is kept as it is and
                // only this warning is shown.
                new LMNDialog.ShowWarningMessage(getContext())
                        .setMessage(getString(R.string.validation_terms_and_conditions_unchecked))
                        .setFirstButton(getString(R.string.CLOSE))
                        .show();
            }
        }
    }

    /**
     * Returns this activity so the anonymous listeners above can reach it without writing
     * RegistrationActivity.this.
     */
    private Context getContext() {
        return this;
    }

    private Activity getActivity() {
        return this;
    }

}
