/*
 * Collects a business's sign-up details on one form that serves two kinds of business, and posts
 * them to the server. When the screen starts, a popup that cannot be cancelled asks whether the
 * business is a community or another company. Its buttons call updateUI, which stores the choice
 * in bussiness_type, shows the matching set of fields and sets the progress label. Continue reads
 * bussiness_type to pick updateBusinessInfo or updateCompanyInfo; each validates its fields,
 * builds a JSON body and sends it with the stored auth token to the same endpoint. On a successful
 * reply, the user_id from the response goes to the next screen, which differs by type, while the
 * back icon and system back both reopen the type popup.
 */
package com.garrelix.AWS.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrelix.AWS.R;
import com.garrelix.base.Common;
import com.garrelix.model.NameIdModel;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessForm1Activity extends AppCompatActivity {
    // Drops digits from typed name input
    InputFilter filter = new InputFilter() {
        // Android passes the inserted text as source[start,end), and the returned string replaces
        // that range, so pasting "Ann2e" in one go yields "Anne". A plain String is returned even
        // when no digit was found, so any spans on the inserted text are dropped.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder input = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (!Character.isDigit(c)) {
                    input.append(c);
                }
            }
            return input.toString();
        }
    };
    /**
     * Set only by the popup buttons and passed straight to updateUI; true selects the community
     * layout.
     */
    private Boolean isCondoCommunity;
    /**
     * bussiness_type stays null until a popup button is pressed, then holds "apartment" or
     * "other", and Continue and onResume branch on it. user_id starts from the launching intent
     * and is overwritten by the id in each successful reply.
     */
    private String user_id, bussiness_type;
    private Validate validate;
    private EditText edCommunityName, franchiseEmail, edCommunityPhone, edEmailForInvoicing, edManagementGroup, edStreetAddress, edCity, edState, edZipCode, edPropertyManagerName, edPropertyManagerEmail, edAccountPayableContactName, edAccountPayablePhone, edRegionalMgrName, edRegionalMgrPhone, edRegionalMgrEmail, edCompanyName, edCompanyPhone, edContactName, edContactEmail;
    private ImageView ivBack;
    private EditText edSuit_unit;
    private TextView seconderyTittel;
    private TextView txPercentage;
    private ProgressBar progressBar;
    private Button btContinue;
    private VolleyJSONPostRequest volleyRequest;
    /**
     * Holds the most recent type popup; every call to showConfirmationPopUp replaces it, so the
     * lifecycle methods only act on the latest one.
     */
    private AlertDialog mMakeAlertDialog;
    private final boolean isFromBack = false;
    View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            int id = v.getId();
            // Continue picks the submit path from the type chosen in the popup; any value other
            // than "apartment" takes the company path.
            if (id == R.id.btContinue) {
                Log.d("RRR", "phone" + edCommunityPhone.getText());
                Log.d("RRR", "phone length" + edCommunityPhone.getText().length());
                Validate.hideKeyboard(getActivity());
                if (bussiness_type.equals("apartment")) {
                    updateBusinessInfo();
                } else {
                    updateCompanyInfo();
                }

            } else if (id == R.id.ivBack) {
                Log.d("RRR", "phone" + edCommunityPhone.getText());
                // Reopens the type popup rather than leaving the screen; choosing the other type
                // there clears the fields that belong to the current one.
                showConfirmationPopUp();
            } else if (id == R.id.etState) {
                showStateList();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The type popup that onPause dismissed is shown again while no type has been chosen.
        if (bussiness_type == null && mMakeAlertDialog != null && !mMakeAlertDialog.isShowing()) {
            mMakeAlertDialog.show();
        }
    }

    @Override
    protected void onPause() {
        // Dismisses the popup while the activity is in the background. onResume shows it again
        // only if no type was chosen, so a popup reopened by back after a choice stays closed
        // after a pause.
        super.onPause();
        if (mMakeAlertDialog != null && mMakeAlertDialog.isShowing()) {
            mMakeAlertDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity's window goes away makes Android report a
        // leaked window, so the latest popup is dismissed here.
        super.onDestroy();
        if (mMakeAlertDialog != null && mMakeAlertDialog.isShowing()) {
            mMakeAlertDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_form1);
        validate = new Validate(getContext());
        edCommunityName = findViewById(R.id.etCommunityName);
        franchiseEmail = findViewById(R.id.franchiseEmail);
        edCommunityPhone = findViewById(R.id.etCommuntiyPhone);
        edEmailForInvoicing = findViewById(R.id.etEmailInvoicing);
        edManagementGroup = findViewById(R.id.etManagementGroup);
        edStreetAddress = findViewById(R.id.etStreetAddress);
        edSuit_unit = findViewById(R.id.etSuit);
        edCity = findViewById(R.id.etCity);
        edState = findViewById(R.id.etState);
        edZipCode = findViewById(R.id.etZipCode);
        edPropertyManagerName = findViewById(R.id.etPropertyManagerName);
        edPropertyManagerEmail = findViewById(R.id.etPropertyManagerEmail);
        edAccountPayableContactName = findViewById(R.id.etAccountPayableContactName);
        edAccountPayablePhone = findViewById(R.id.etAccount_payable_phone);
        edRegionalMgrName = findViewById(R.id.etRegionalMGRName);
        edRegionalMgrPhone = findViewById(R.id.etRegionalMGRPhone);
        edRegionalMgrEmail = findViewById(R.id.etRegionalMGREmail);
        edCompanyName = findViewById(R.id.etCompanyName);
        edCompanyPhone = findViewById(R.id.etCompanyPhone);
        edContactName = findViewById(R.id.etContactName);
        edContactEmail = findViewById(R.id.etContactEmail);
        seconderyTittel = findViewById(R.id.secondary_tittle);
        txPercentage = findViewById(R.id.tx_percentage);
        progressBar = findViewById(R.id.level_progress);
        btContinue = findViewById(R.id.btContinue);
        // One 30-character limit is shared by three name fields. The two contact name fields also
        // get the digit filter placed first, and Android runs filters in array order, so digits
        // are removed before the length is checked. The community name gets only the limit and may
        // contain digits.
        InputFilter[] filter_name = new InputFilter[1];
        filter_name[0] = new InputFilter.LengthFilter(30);
        edCommunityName.setFilters(filter_name);
        edContactName.setFilters(new InputFilter[]{filter,filter_name[0]});
        edAccountPayableContactName.setFilters(new InputFilter[]{filter,filter_name[0]});
        // The type popup opens as soon as the views are bound; the fields keep the layout's own
        // visibility until one of its buttons is pressed.
        showConfirmationPopUp();
        // A missing extra leaves user_id null, and Android's JSONObject.put then leaves the
        // user_id key out of the request body.
        user_id = getIntent().getStringExtra("user_id");
        volleyRequest = new VolleyJSONPostRequest(getActivity());
        ivBack = findViewById(R.id.ivBack);
        //set click listener on the view
        ivBack.setOnClickListener(clickListener);
        btContinue.setOnClickListener(clickListener);
        edState.setOnClickListener(clickListener);
        // Each of the four phone fields gets its own watcher instance bound to that field.
        edCommunityPhone.addTextChangedListener(new USPhoneNumberTextWatcher(edCommunityPhone));
        edAccountPayablePhone.addTextChangedListener(new USPhoneNumberTextWatcher(edAccountPayablePhone));
        edRegionalMgrPhone.addTextChangedListener(new USPhoneNumberTextWatcher(edRegionalMgrPhone));
        edCompanyPhone.addTextChangedListener(new USPhoneNumberTextWatcher(edCompanyPhone));

        // The callback is registered enabled, with this activity as owner, and nothing here
        // disables it, so system back always reopens the popup and never finishes the activity by
        // default.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showConfirmationPopUp();
            }
        });
    }

    /**
     * Each state's index in Config.STATES becomes its id, so the third entry gets id 2. The
     * current text of the state field is passed to the selection dialog along with the list. A
     * pick writes the name, puts the cursor after it and moves focus to the zip code.
     */
    private void showStateList() {
        ArrayList<NameIdModel> items = new ArrayList<NameIdModel>();
        for (int i = 0; i < Config.STATES.length; i++) {
            items.add(new NameIdModel(i, Config.STATES[i]));
        }
        Common.DialogCommonSelection(getContext(), getString(R.string.select_your_state), items, edState.getText().toString(),
                new Common.CommonSelectionDialogListener() {
                    @Override
                    public void onSelected(int positionId, NameIdModel item) {
                        edState.setText(item.getName());
                        edState.setSelection(item.getName().length());
                        edZipCode.requestFocus();
                    }
                });
    }

    /**
     * Switching from one type to the other first clears fields tied to the old type; the first
     * choice (type still null) or picking the same type again keeps what was typed. It then stores
     * the type, sets the heading and progress (30 for community, 60 for company) and swaps the
     * visible field group. The franchise email, invoice email, address, city, state, zip, suite
     * and payable fields are never hidden here and serve both types.
     */
    private void updateUI(Boolean isCondoCommunity) {
        if (isCondoCommunity) {
            // Only a change from "other" clears here: the community fields and the shared ones are
            // emptied, while franchiseEmail and the hidden company fields keep their text.
            if (bussiness_type != null && !bussiness_type.equals("apartment")) {
                edRegionalMgrPhone.setText(null);
                edRegionalMgrEmail.setText(null);
                edRegionalMgrName.setText(null);
                edPropertyManagerEmail.setText(null);
                edPropertyManagerName.setText(null);
                edManagementGroup.setText(null);
                edCommunityPhone.setText(null);
                edCommunityName.setText(null);
                edAccountPayablePhone.setText(null);
                edAccountPayableContactName.setText(null);
                edZipCode.setText(null);
                edState.setText(null);
                edCity.setText(null);
                edSuit_unit.setText(null);
                edStreetAddress.setText(null);
                edEmailForInvoicing.setText(null);

            }
            bussiness_type = "apartment";
            seconderyTittel.setText("Community Info");
            txPercentage.setText("30%");
            progressBar.setProgress(30);
            // The 50-character limit on the street address is set only in this branch and replaces
            // the field's earlier filters; it stays in place after a later switch to the company
            // type.
            edStreetAddress.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            edCompanyName.setVisibility(View.GONE);
            edCompanyPhone.setVisibility(View.GONE);
            edContactName.setVisibility(View.GONE);
            edContactEmail.setVisibility(View.GONE);
            edContactName.setVisibility(View.GONE);
            edCommunityName.setVisibility(View.VISIBLE);
            edCommunityPhone.setVisibility(View.VISIBLE);
            edManagementGroup.setVisibility(View.VISIBLE);
            edPropertyManagerName.setVisibility(View.VISIBLE);
            edPropertyManagerEmail.setVisibility(View.VISIBLE);
            edRegionalMgrName.setVisibility(View.VISIBLE);
            edRegionalMgrEmail.setVisibility(View.VISIBLE);
            edRegionalMgrPhone.setVisibility(View.VISIBLE);

        } else {
            // Coming from "apartment", the company fields and the shared address, invoice and
            // payable fields are emptied. The hidden community fields keep their text, but
            // updateCompanyInfo does not send them.
            if (bussiness_type != null && !bussiness_type.equals("other")) {
                edCompanyName.setText(null);
                edCompanyPhone.setText(null);
                edContactName.setText(null);
                edContactEmail.setText(null);
                edContactName.setText(null);
                edZipCode.setText(null);
                edState.setText(null);
                edCity.setText(null);
                edSuit_unit.setText(null);
                edStreetAddress.setText(null);
                edEmailForInvoicing.setText(null);
                edAccountPayablePhone.setText(null);
                edAccountPayableContactName.setText(null);

            }
            bussiness_type = "other";
            seconderyTittel.setText("Company Info");
            txPercentage.setText("60%");
            progressBar.setProgress(60);

            edCompanyName.setVisibility(View.VISIBLE);
            edCompanyPhone.setVisibility(View.VISIBLE);
            edContactName.setVisibility(View.VISIBLE);
            edContactEmail.setVisibility(View.VISIBLE);
            edContactName.setVisibility(View.VISIBLE);

            edCommunityName.setVisibility(View.GONE);
            edCommunityPhone.setVisibility(View.GONE);
            edManagementGroup.setVisibility(View.GONE);
            edPropertyManagerName.setVisibility(View.GONE);
            edPropertyManagerEmail.setVisibility(View.GONE);
            edRegionalMgrName.setVisibility(View.GONE);
            edRegionalMgrEmail.setVisibility(View.GONE);
            edRegionalMgrPhone.setVisibility(View.GONE);

        }
    }

    /**
     * Builds a new dialog on every call and stores it in mMakeAlertDialog. setCancelable(false)
     * stops back presses and outside taps from dismissing it, so it closes only through its two
     * buttons or the lifecycle methods.
     */
    private void showConfirmationPopUp() {

        // Inflate the dialog layout.
        View myLayout = LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);

        // Create a AlertDialog Builder.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setView(myLayout);
        builder.setCancelable(false);
        mMakeAlertDialog = builder.create();
        mMakeAlertDialog.show();
        if(mMakeAlertDialog.getWindow() != null){
            // A transparent window background leaves only the inflated layout's own drawing
            // visible.
            mMakeAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The width is 300dp turned into pixels by the screen density and truncated, so
            // density 2.625 gives 787.5, stored as 787 px; the height follows the content.
            int desiredWidthInDp = 300;
            final float scale = getResources().getDisplayMetrics().density;
            int desiredWidthInPx = (int) (desiredWidthInDp * scale);

            // Get the window's LayoutParams and set the desired width and height
            WindowManager.LayoutParams layoutParams = mMakeAlertDialog.getWindow().getAttributes();
            layoutParams.width = desiredWidthInPx;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // Apply the new LayoutParams to the AlertDialog window
            mMakeAlertDialog.getWindow().setAttributes(layoutParams);
        }
        TextView tvMessage = myLayout.findViewById(R.id.tv_message);
        Button btnOther = myLayout.findViewById(R.id.btn_other);
        Button btnCommunity = myLayout.findViewById(R.id.btn_community);
        // Each button stores the choice, rebuilds the form for it through updateUI and then closes
        // the dialog.
        btnOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCondoCommunity = false;
                updateUI(isCondoCommunity);
                mMakeAlertDialog.dismiss();
            }
        });
        btnCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCondoCommunity = true;
                updateUI(isCondoCommunity);
                mMakeAlertDialog.dismiss();
            }
        });

    }

    /**
     * The && chain stops at the first validator that returns false, so later fields are not
     * checked on that tap and no request is sent. Fields are checked in the order written, from
     * franchise email to payable phone.
     */
    private void updateCompanyInfo() {
        if (validate.validateEmail(franchiseEmail) &&
                validate.validateField(edCompanyName) &&
                validate.isEmail(edEmailForInvoicing) &&
                validate.validateField(edStreetAddress) &&
                validate.validateField(edCity) &&
                validate.validateField(edState) &&
                validate.isZipSize(edZipCode)
                &&
                validate.isPhone(edCompanyPhone) &&
                validate.validateField(edContactName) &&
                validate.isEmail(edContactEmail) && validate.validateField(edAccountPayableContactName) &&
                validate.isPhone(edAccountPayablePhone)) {
            // The stored token goes in the authtoken header; the reply handler below may save a
            // replacement token before it reads the body.
            Map<String, String> header = new HashMap<>();
            header.put("authtoken", Session.getAuthToken(getContext()));
            LMNProgressDialog progressDialog = new LMNProgressDialog(getContext());

            JSONObject jsonObject = new JSONObject();


            // A failure while filling the body is only logged; the request below still goes out
            // with whatever keys were added.
            try {

                jsonObject.put("franchise_email", franchiseEmail.getText().toString());
                jsonObject.put("company_name", edCompanyName.getText().toString());
                jsonObject.put("company_phone", edCompanyPhone.getText().toString());
                jsonObject.put("email_invoice", edEmailForInvoicing.getText().toString());
                jsonObject.put("contact_name", edContactName.getText().toString());
                jsonObject.put("contact_email", edContactEmail.getText().toString());
                jsonObject.put("payable_name", edAccountPayableContactName.getText().toString());
                jsonObject.put("payable_phone", edAccountPayablePhone.getText().toString());
                // The street address is sent under the address2 key.
                jsonObject.put("address2", edStreetAddress.getText().toString());
                jsonObject.put("suite_unit", edSuit_unit.getText().toString());
                jsonObject.put("city", edCity.getText().toString());
                jsonObject.put("state", edState.getText().toString());
                jsonObject.put("zipcode", edZipCode.getText().toString());
                jsonObject.put("user_id", user_id);
                // The type is sent as a fixed string rather than read from bussiness_type.
                jsonObject.put("bussiness_type", "other");

                Log.d("YYY", "token   " + jsonObject);
            } catch (Exception e) {
                Print.exception(e);
            }
            // Both submit paths post to the same endpoint; only the body keys and the follow-up
            // screen differ.
            volleyRequest.execute(Config.api_update_bussiness_info(), header, jsonObject, progressDialog, new VolleyResponseListener() {
                @Override
                public void onResponse(JSONObject headers, JSONObject contents) {
                    Log.d("Bussiness", "body" + contents.toString());
                    try {
                        // A new token is saved only when Authentication is true and AuthToken is
                        // present; otherwise the session keeps its current token.
                        if (headers.has("Authentication") && headers.getBoolean("Authentication")) {
                            if (headers.has("AuthToken"))
                                Session.setAuthToken(getContext(), headers.getString("AuthToken"));
                        }
                        Log.d("Bussiness", "body" + contents);
                        // getBoolean throws if status is missing. A missing status, a true status
                        // without data.user_id, or a false status without message all end in the
                        // parse-error dialog below.
                        boolean status = contents.getBoolean("status");
                        if (status) {
                            JSONObject data = contents.getJSONObject("data");
                            Log.d("Bussiness", "data" + data);
                            // The id from the reply replaces user_id and goes to the signature
                            // screen with isCompany set to true. This activity is not finished, so
                            // it stays beneath the new one.
                            user_id = data.getString("user_id");
                                Intent intent = new Intent(getContext(), SignatureActivity.class);
                                intent.putExtra("user_id", user_id);
                                intent.putExtra("isCompany",true);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                        } else {
                            // A false status shows the server's message as a warning and leaves
                            // the form as typed.
                            Log.d("YYY", contents.getString("message"));
                            new LMNDialog.ShowWarningMessage(getContext()).setMessage(contents.getString("message"))
                                    .setFirstButton(getString(R.string.CLOSE)).show();
                        }
                    } catch (JSONException e) {
                        Log.d("YYY", e.getMessage());
                        new LMNDialog.ShowErrorMessage(getContext()).setTitle(getString(R.string.volleyParseErrorTitle))
                                .setMessage(getString(R.string.volleyParseErrorMessage))
                                .setFirstButton(getString(R.string.CLOSE))
                                .show();
                    }
                }

                @Override
                public void onErrorResponse(VolleyResponseError error) {
                    Log.d("YYY", "api error" + error.getMessage());
                    new LMNDialog.ShowErrorMessage(getContext()).setTitle(error.getTitle())
                            .setMessage(error.getMessage())
                            .setFirstButton(getString(R.string.CLOSE))
                            .show();
                }
            });
        }
    }

    /**
     * Mirrors updateCompanyInfo for communities: the same short-circuit validation and endpoint,
     * with the community, property manager and regional manager fields in place of the company and
     * contact ones.
     */
    private void updateBusinessInfo() {
        if (validate.validateEmail(franchiseEmail) &&
                validate.validateField(edCommunityName) &&
                validate.isPhone(edCommunityPhone) &&
                validate.isEmail(edEmailForInvoicing) &&
                validate.validateField(edManagementGroup) &&
                validate.validateField(edStreetAddress) &&
                validate.validateField(edCity) &&
                validate.validateField(edState) &&
                validate.isZipSize(edZipCode) &&
                validate.validateField(edPropertyManagerName) &&
                validate.isEmail(edPropertyManagerEmail)
                && validate.validateField(edAccountPayableContactName) &&
                validate.isPhone(edAccountPayablePhone)
                && validate.validateField(edRegionalMgrName) &&
                validate.isPhone(edRegionalMgrPhone)
                && validate.isEmail(edRegionalMgrEmail)) {
            Map<String, String> header = new HashMap<>();
            // The reply handler on this path does not read a token from the response headers, so
            // the stored token stays as it is.
            header.put("authtoken", Session.getAuthToken(getContext()));
            LMNProgressDialog progressDialog = new LMNProgressDialog(getContext());

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("franchise_email", franchiseEmail.getText().toString());
                jsonObject.put("community_name", edCommunityName.getText().toString());
                jsonObject.put("community_phone", edCommunityPhone.getText().toString());
                jsonObject.put("email_invoice", edEmailForInvoicing.getText().toString());
                // Shared fields such as suite_unit, address2, city, state and zipcode use the same
                // keys as the company path.
                jsonObject.put("suite_unit", edSuit_unit.getText().toString());
                jsonObject.put("management_group", edManagementGroup.getText().toString());
                jsonObject.put("property_manager_name", edPropertyManagerName.getText().toString());
                jsonObject.put("property_manager_email", edPropertyManagerEmail.getText().toString());
                jsonObject.put("payable_name", edAccountPayableContactName.getText().toString());
                jsonObject.put("payable_phone", edAccountPayablePhone.getText().toString());
                jsonObject.put("regional_manager_name", edRegionalMgrName.getText().toString());
                jsonObject.put("regional_manager_phone", edRegionalMgrPhone.getText().toString());
                jsonObject.put("regional_manager_email", edRegionalMgrEmail.getText().toString());
                jsonObject.put("address2", edStreetAddress.getText().toString());
                jsonObject.put("city", edCity.getText().toString());
                jsonObject.put("state", edState.getText().toString());
                jsonObject.put("zipcode", edZipCode.getText().toString());
                jsonObject.put("user_id", user_id);
                jsonObject.put("bussiness_type", "apartment");

                Log.d("YYY", "token   " + jsonObject);
                // Only the header names are logged, not the token value.
                Log.d("YYY", "header   " + header.keySet());
            } catch (Exception e) {
                Print.exception(e);
            }
            volleyRequest.execute(Config.api_update_bussiness_info(), header, jsonObject, progressDialog, new VolleyResponseListener() {
                @Override
                public void onResponse(JSONObject headers, JSONObject contents) {
                    Log.d("Bussiness", "body" + contents.toString());
                    try {
                        Log.d("Bussiness", "body" + contents);
                        // A missing status, data or user_id, or a false status without message,
                        // throws JSONException and ends in the parse-error dialog.
                        boolean status = contents.getBoolean("status");
                        if (status) {
                                JSONObject data = contents.getJSONObject("data");
                                Log.d("Bussiness", "data" + data);
                                user_id = data.getString("user_id");
                            // The new user_id goes to the community follow-up screen with no
                            // isCompany extra.
                            Intent intent = new Intent(getContext(), CommunityAditionalActivity.class);
                            intent.putExtra("user_id", user_id);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                        } else {
                            Log.d("YYY", contents.getString("message"));
                            new LMNDialog.ShowWarningMessage(getContext()).setMessage(contents.getString("message"))
                                    .setFirstButton(getString(R.string.CLOSE)).show();
                        }
                    } catch (JSONException e) {
                        Log.d("YYY", e.getMessage());
                        new LMNDialog.ShowErrorMessage(getContext()).setTitle(getString(R.string.volleyParseErrorTitle))
                                .setMessage(getString(R.string.volleyParseErrorMessage))
                                .setFirstButton(getString(R.string.CLOSE))
                                .show();
                    }
                }

                @Override
                public void onErrorResponse(VolleyResponseError error) {
                    Log.d("YYY", "api error" + error.getMessage());
                    new LMNDialog.ShowErrorMessage(getContext()).setTitle(error.getTitle())
                            .setMessage(error.getMessage())
                            .setFirstButton(getString(R.string.CLOSE))
                            .show();
                }
            });
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }


    /**
     * Both helpers return this activity, so the getActivity() and getContext() calls above resolve
     * to the same instance.
     */
    private Activity getActivity() {
        return this;
    }

    private Context getContext() {
        return this;
    }
}
