/*
 * Handles a business details form that gathers gate code, unit count, maintenance supervisor and
 * phone, an additional contact and phone, and special instructions for an apartment-type business,
 * and shows progress at 60%. It posts these with the stored auth token as a header. The user_id
 * arrives as an intent extra, goes into the body, and is then replaced by the value the server
 * returns and passed on to SignatureActivity. Name fields reject digits and are capped at 30
 * characters, and both phone fields are formatted as the user types.
 */
package com.garrelix.AWS.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrelix.AWS.R;
import com.garrelix.settings.Config;
import com.garrelix.settings.Session;
import com.garrelix.support.LMNDialog;
import com.garrelix.support.LMNProgressDialog;
import com.garrelix.support.Print;
import com.garrelix.support.USPhoneNumberTextWatcher;
import com.garrelix.support.Validate;
import com.garrelix.volley.VolleyJSONPostRequest;
import com.garrelix.volley.VolleyResponseError;
import com.garrelix.volley.VolleyResponseListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityAditionalActivity extends AppCompatActivity {

    private Button btContinue;

    private TextView txPercentage;
    private ImageView ivBack;
    private EditText edGateCode, edNumberOfUnit, edMaintainanceSuperVisor, edMaintainancePhone, edAdditionalContact, edPhone, edSpecialInstructions;
    private ProgressBar progressBar;
    private VolleyJSONPostRequest volleyRequest;
    /**
     * Null if the activity was started without the "user_id" extra; replaced by the server's value
     * on success.
     */
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_aditional);


        user_id = getIntent().getStringExtra("user_id");

        this.edGateCode = findViewById(R.id.etGateCode);
        this.edNumberOfUnit = findViewById(R.id.etNumberOfUnit);
        this.edMaintainanceSuperVisor = findViewById(R.id.etMaintSupervisor);
        this.edMaintainancePhone = findViewById(R.id.etMaintPhone);
        this.edAdditionalContact = findViewById(R.id.etAditionalContact);
        this.edPhone = findViewById(R.id.etPhoneNumber);
        this.edSpecialInstructions = findViewById(R.id.etSpacialInstructions);
        this.btContinue = findViewById(R.id.btContinue);
        progressBar = findViewById(R.id.level_progress);
        txPercentage = findViewById(R.id.tx_percentage);
        this.ivBack = findViewById(R.id.ivBack);

        ivBack.setOnClickListener(this.clickListener);
        this.btContinue.setOnClickListener(this.clickListener);

        // Filters run in array order: the digit filter strips digits first, then the length filter
        // caps the result at 30 characters.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(30);
        edMaintainanceSuperVisor.setFilters(new InputFilter[]{filter, lengthFilter});
        edAdditionalContact.setFilters(new InputFilter[]{filter, lengthFilter});
        // Loading percentage
        progressBar.setProgress(60);
        // The label text is set by hand to match the bar value above.
        txPercentage.setText("60%");

        // Intent value
        user_id = getIntent().getStringExtra("user_id");
        // Each phone field gets its own watcher bound to that field.
        edMaintainancePhone.addTextChangedListener(new USPhoneNumberTextWatcher(edMaintainancePhone));
        edPhone.addTextChangedListener(new USPhoneNumberTextWatcher(edPhone));

        volleyRequest = new VolleyJSONPostRequest(getActivity());

    }

    // Drops digits from the typed text
    InputFilter filter = new InputFilter() {
        // Returning a String replaces the inserted range source[start, end) with its digit-free
        // characters. Pasting "Bob2 Lee9" yields "Bob Lee", and typing "7" inserts an empty
        // string, so nothing appears.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder filteredStringBuilder = new StringBuilder();

            for (int i = start; i < end; i++) {

                char currentChar = source.charAt(i);
                if (!Character.isDigit(currentChar)) {
                    filteredStringBuilder.append(currentChar);
                }

            }

            return filteredStringBuilder.toString();
        }
    };

    /*
    *   Click Listener to handle click event of widgets
     * */

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            int v_id = v.getId();
            if (v_id == R.id.btContinue) {

                // The request is started before the keyboard is hidden.
                updateBusinessInfo();

                Validate.hideKeyboard(getActivity());

            } else if (v_id == R.id.ivBack) {
                getActivity().onBackPressed();
            }


        }
    };


    private void updateBusinessInfo() {

        Validate validate = new Validate(getContext());
        // Only unit count, supervisor and maintenance phone are checked; the other four fields are
        // sent as typed, even when empty.
        if (validate.validateField(this.edNumberOfUnit) && validate.validateField(this.edMaintainanceSuperVisor) && validate.isPhone(this.edMaintainancePhone)) {


            Map<String,String> headers = new HashMap<String, String>();
            // The token is the one Session holds, saved earlier from a response header.
            headers.put("authtoken", Session.getAuthToken(getContext()));


            LMNProgressDialog progressDialog = new LMNProgressDialog(getContext());
            JSONObject parameters = new JSONObject();


            try {
                parameters.put("gate_code", edGateCode.getText().toString());
                parameters.put("number_units", edNumberOfUnit.getText().toString());
                parameters.put("maintenance_supervisor", edMaintainanceSuperVisor.getText().toString());
                parameters.put("maintenance_phone", edMaintainancePhone.getText().toString());
                parameters.put("additional_contact", edAdditionalContact.getText().toString());
                parameters.put("additional_phone", edPhone.getText().toString());
                parameters.put("special_instructions", edSpecialInstructions.getText().toString());
                // If user_id is null, Android's JSONObject.put removes the "user_id" key, so the
                // body goes without it.
                parameters.put("user_id", user_id);
                // The business type is always sent as "apartment" from this screen.
                parameters.put("bussiness_type", "apartment");

            } catch (Exception e) {
                Print.exception(e);
                Log.e("Bussiness", "erorr   " + e.getMessage());
            }
            // This execute overload also takes the headers map carrying authtoken.
            volleyRequest.execute(Config.api_update_additional_bussiness_info(), headers, parameters, progressDialog,
                    new VolleyResponseListener() {
                        @Override
                        public void onResponse(JSONObject header, JSONObject response) {

                            try {

                                // A true status needs "data" with "user_id"; without them a
                                // JSONException leads to the parse-error dialog.
                                if (response.getBoolean("status")) {
                                    JSONObject data = response.getJSONObject("data");
                                    user_id = data.getString("user_id");

                                    Intent i = new Intent(getContext(), SignatureActivity.class);
                                    i.putExtra("user_id", user_id);
                                    startActivity(i);
                                    // This activity is not finished, so Back from
                                    // SignatureActivity returns to this filled form.
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);


                                } else {
                                    Log.d("Bussiness", "body " + response.getString("message"));
                                    // The warning has only a close button, with no click listener
                                    // passed.
                                    LMNDialog.ShowWarningMessage dialog = new LMNDialog.ShowWarningMessage(
                                            getContext()).setMessage(response.getString("message"))
                                            .setFirstButton(getString(R.string.CLOSE));
                                    dialog.show();
                                }
                            } catch (JSONException e) {
                                Log.e("Bussiness", "errorr" + e.getMessage());
                                new LMNDialog.ShowErrorMessage(getContext())
                                        .setTitle(getString(R.string.volleyParseErrorTitle))
                                        .setMessage(getString(R.string.volleyParseErrorMessage))
                                        .setFirstButton(getString(R.string.CLOSE)).show();
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyResponseError volleyError) {
                            // The error details are logged, and only the title and message reach
                            // the dialog.
                            Log.d("Bussiness", "api error" + volleyError.getDetails());
                            new LMNDialog.ShowErrorMessage(getContext())
                                    .setTitle(volleyError.getTitle())
                                    .setMessage(volleyError.getMessage())
                                    .setFirstButton(getString(R.string.CLOSE)).show();
                        }
                    });


        }
    }

    /**
     * Lets the anonymous listener and the request reach the outer activity instance.
     */
    private Activity getActivity() {
        return CommunityAditionalActivity.this;
    }

    /*
   *  Get the context of the view
    * */
    private Context getContext() {
        return CommunityAditionalActivity.this;
    }
}
