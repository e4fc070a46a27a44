/*
 * Collects a business's insurance-certificate details and two yes/no choices, posts them with the
 * user id to the server, and opens the signature screen when the server accepts them. onCreate
 * builds the view binding, reads user_id from the launching intent and wires the clicks. The two
 * switches keep "Y"/"N" flags in fields that updateBusinessInssuerence later copies into the JSON
 * body. The request sends the stored auth token as a header, and the stored token is replaced when
 * the response headers carry a new one. Server rejections, network errors and unreadable replies
 * are shown in dialogs, and the user stays on this screen.
 */
package com.garrelix.AWS.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cynerix.flexiblewidgets.FlexibleSwitch;
import com.garrelix.AWS.R;
import com.garrelix.AWS.databinding.ActivityInsurenceBinding;
import com.garrelix.base.Common;
import com.garrelix.model.NameIdModel;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InsurenceActivity extends AppCompatActivity {

    private ActivityInsurenceBinding binding;
    private VolleyJSONPostRequest volleyRequest;
    private SessionModel session;
    /**
     * Both flags start at "N", so a switch the user never touches is sent as "N". Only the switch
     * listeners below change them.
     */
    private String user_id,require_wavier = "N",require_additional_insured = "N";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInsurenceBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // This id is sent in the request body and passed on to SignatureNewActivity. If the extra
        // is absent it is null, and JSONObject.put with a null value leaves the user_id key out of
        // the body.
        user_id = getIntent().getStringExtra("user_id");
        volleyRequest = new VolleyJSONPostRequest(getActivity());
        session = Session.getDetails(getContext());

        /**
         *  continue button click
         * */
        binding.btContinue.setOnClickListener(v -> {
            // Hides the keyboard first, then validates the form and submits it.
            Validate.hideKeyboard(getActivity());
            updateBusinessInssuerence();
        });

        /**
         *  back button click
         * */
        binding.ivBack.setOnClickListener(v -> getActivity().onBackPressed());

        /**
         *  state selection
         * */
        binding.etState.setOnClickListener(v -> showStateList());

        // Maps each reported status change to "Y" or "N". The flag follows only these change
        // events, starting from "N".
        binding.switchSuborgation.addOnStatusChangedListener(new FlexibleSwitch.OnStatusChangedListener() {
            @Override
            public void onStatusChanged(boolean isChecked) {

                if(isChecked){
                    require_wavier = "Y";
                }else{
                    require_wavier = "N";
                }
            }
        });

        binding.switchAdditional.addOnStatusChangedListener(new FlexibleSwitch.OnStatusChangedListener() {
            @Override
            public void onStatusChanged(boolean isChecked) {

                if(isChecked){
                    require_additional_insured = "Y";
                }else{
                    require_additional_insured = "N";
                }
            }
        });


    }


    private void showStateList() {
        ArrayList<NameIdModel> dataset = new ArrayList<>();
        // Each state's id is its index in Config.STATES, so the first entry gets id 0.
        for (int j = 0; j < Config.STATES.length; j++) {
            dataset.add(new NameIdModel(j,Config.STATES[j]));
        }
        // The state field's current text is passed as the current choice. Picking a state fills
        // the field and moves focus to the zip field.
        Common.DialogCommonSelection(getContext(), getString(R.string.select_your_state), dataset, binding.etState.getText().toString(), new Common.CommonSelectionDialogListener() {
            @Override
            public void onSelected(int itemPosition, NameIdModel selectedItem) {
                binding.etState.setText(selectedItem.getName());
                binding.etZip.requestFocus();
            }
        });

    }


    /**
     *  make api call
     * */
    private void updateBusinessInssuerence() {

        Validate validate = new Validate(getContext());
            // Because of &&, checking stops at the first failing field. Apartment and description
            // are never checked and may be sent empty.
            if (validate.validateField(binding.etCirtificateHolderName) && validate.validateField(binding.etStreatAddress) &&
                    validate.validateField(binding.etCity) && validate.validateField(binding.etState) &&
                    validate.isZipSize(binding.etZip)) {
                Map<String, String> headers = new HashMap<>();
                // Sends the current session token. The response handler may later replace it.
                headers.put("authtoken", Session.getAuthToken(getContext()));
                LMNProgressDialog pd = new LMNProgressDialog(getContext());
                JSONObject body = new JSONObject();
                try {
                    body.put("certificate_holder_name", binding.etCirtificateHolderName.getText().toString());
                    body.put("insurance_address", binding.etStreatAddress.getText().toString());
                    body.put("insurance_apart", binding.etAppartment.getText().toString());
                    body.put("insurance_city", binding.etCity.getText().toString());
                    body.put("insurance_state", binding.etState.getText().toString());
                    body.put("insurance_zip", binding.etZip.getText().toString());
                    body.put("insurance_desc", binding.etDescription.getText().toString());
                    body.put("wavier", require_wavier);
                    body.put("additional_insured", require_additional_insured);
                    body.put("user_id", user_id);

                    Log.d("YYY","token   "+ body);

                } catch (Exception e) {
                    Print.exception(e);
                }

                volleyRequest.execute(Config.api_submit_bussiness_insurence_details(), headers, body, pd, new VolleyResponseListener() {
                    @Override
                    public void onResponse(JSONObject headers, JSONObject response) {

                        try {
                            // The stored token is updated only when Authentication is true and an
                            // AuthToken is present. This happens before status is read, so a
                            // rejected submission can still refresh the token.
                            if (headers.has("Authentication") && headers.getBoolean("Authentication") && headers.has("AuthToken"))
                                Session.setAuthToken(getContext(), headers.getString("AuthToken"));
                            Log.d("Bussiness", "body" + response.toString());
                            // A missing or non-boolean status throws JSONException, which ends in
                            // the parse-error dialog below.
                            if (response.getBoolean("status")) {
                                // getJSONObject throws if data is absent. In that case even a
                                // successful response shows the parse-error dialog and never opens
                                // the signature screen.
                                Log.d("Bussiness", "data" + response.getJSONObject("data"));

                                // This activity is not finished, so going back from the signature
                                // screen returns here with the fields still filled in.
                                Intent intent = new Intent(getContext(), SignatureNewActivity.class);
                                intent.putExtra("user_id",user_id);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);


                                } else {
                                // The server's message is shown to the user. If message is
                                // missing, getString throws and the parse-error dialog appears
                                // instead.
                                Log.d("YYY", response.getString("message"));
                                new LMNDialog.ShowWarningMessage(getContext())
                                        .setMessage(response.getString("message"))
                                        .setFirstButton(getString(R.string.CLOSE))
                                        .show();
                            }
                        } catch (JSONException e) {
                            Log.d("YYY", e.getMessage());
                            Log.d("Bussiness", "Error" + e.getMessage());

                            new LMNDialog.ShowErrorMessage(getContext())
                                    .setTitle(getString(R.string.volleyParseErrorTitle))
                                    .setMessage(getString(R.string.volleyParseErrorMessage))
                                    .setFirstButton(getString(R.string.CLOSE))
                                    .show();
                        }


                    }

                    @Override
                    public void onErrorResponse(VolleyResponseError error) {
                        // Shown for failures reported by the request layer, using that error's own
                        // title and message.
                        Log.d("YYY", "api error" + error.getMessage());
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
     * Returns this activity as the Context used by the dialogs, the validator and the session
     * calls.
     */
    private Context getContext() {
        return InsurenceActivity.this;
    }

    /**
     * Returns this activity for keyboard hiding, back navigation and the request helper.
     */
    private Activity getActivity() {
        return InsurenceActivity.this;
    }


}
