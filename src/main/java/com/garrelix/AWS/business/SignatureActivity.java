/*
 * Collects a business's insurance-document requirements during signup and posts them to the
 * server. onCreate binds the views and reads user_id and isCompany from the launching intent. It
 * then wires the listeners: the yes/no switch reveals the requirement checkboxes, each checkbox
 * sets a Y/N string field, and the compliance-system box reveals a radio group that sets
 * complianceSystem. Pressing continue runs validate1, which calls save on success. save builds a
 * JSON body from those shared fields and the switch state, sends it with the stored auth token,
 * copies the returned profile into the session, then opens InsurenceActivity or
 * SignatureNewActivity depending on the GL/WC box.
 */
package com.garrelix.AWS.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.cynerix.flexiblewidgets.FlexibleSwitch;
import com.garrelix.AWS.R;
import com.garrelix.AWS.WebViewActivity;
import com.garrelix.settings.Config;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The String fields below hold the request values sent by save: "Y" or "N" flags, a
 * compliance-system key, or free text. Each stays null until the listener that sets it first runs.
 */
public class SignatureActivity extends AppCompatActivity {
    private Validate validate;
    private EditText etOther;
    private RadioGroup radioGroup;
    private RadioButton radioOther, radio_NetVendor, radio_RMIS, radio_complaintsDepot;
    private SessionModel session;
    /**
     * Set by the radio listener to netvendor, rmis, compliance_depot or other. It is emptied when
     * the switch or the compliance-system box is turned off, and sent as complianceSystem.
     */
    String complianceSystem;
    private VolleyJSONPostRequest volleyRequest;
    /**
     * Flags for the vendor-packet and compliance-system boxes, written as "Y" or "N" by their
     * click listeners and by the switch-off reset.
     */
    String require_w9;
    String requires_vendorPacket;
    String requires_complainceSystem;
    /**
     * Copied from etOther in validate1 only after the form passes, so it carries the text on
     * screen at submit time; it is sent as complianceSystem_Other.
     */
    String require_complianceSystem_Other;
    String require_GL_WC;
    private TextView sub_tittle, sub_tittle_2;
    private MTextView checkbox_text_w9, checkbox_text_vendor_packet, checkbox_text_vendor_complain_system, checkbox_text_GL_WC;
    private String user_id;
    private Button btnContinue;
    private FlexibleSwitch flexibleSwitch;
    private ConstraintLayout w_9layout;
    private CheckBox checkbox_w9, checkbox_vendor_packet, checkbox_vendor_complain_system, checkbox_GL_WC;
    /**
     * validation_complet is the outcome of the last validate1 run, and save runs only when it ends
     * true. insurenceChecked mirrors the switch; it decides whether any checkbox rule applies and
     * which insurance_document value is sent.
     */
    private Boolean validation_complet = false, insurenceChecked = false;
    String insurance_document;
    private MTextView terms;
    private MTextView privacy;
    private ImageView ivBack;


    /**
     * Radio button tints built in onCreate. errorColor is applied by setErrorTint when a
     * compliance system is required but none is picked; defaultColor is restored by resetTint on
     * the next selection change.
     */
    ColorStateList defaultColor, errorColor;
    /**
     * Read from the intent with a default of false when the extra is absent. When true, onCreate
     * swaps the headings and checkbox labels for the company wording.
     */
    Boolean isCompany=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature2);
        flexibleSwitch = findViewById(R.id.yesOrNo);
        sub_tittle = findViewById(R.id.textView2);
        sub_tittle_2 = findViewById(R.id.txt);
        checkbox_text_w9 = findViewById(R.id.checkbox_text_w91);
        checkbox_text_vendor_packet = findViewById(R.id.checkbox_text_requireWendor_pack);
        checkbox_text_vendor_complain_system = findViewById(R.id.checkbox_text_requireWendorTobeRegister);
        checkbox_text_GL_WC = findViewById(R.id.checkbox_text_requireNewORUpdated_);


        btnContinue = findViewById(R.id.btContinue);
        radioGroup = findViewById(R.id.radioGroup);
        radioOther = findViewById(R.id.radio_other);
        radio_complaintsDepot = findViewById(R.id.radio_compliance_depot);
        radio_RMIS = findViewById(R.id.radio_rmis);
        radio_NetVendor = findViewById(R.id.radio_netvendor);
        etOther = findViewById(R.id.etOther);
        w_9layout = findViewById(R.id.w9_layout);

        checkbox_w9 = findViewById(R.id.checkbox_w9);
        checkbox_vendor_packet = findViewById(R.id.checkbox_requireWendorPacket);
        checkbox_vendor_complain_system = findViewById(R.id.checkbox_requirWendorTobeRegister);
        checkbox_GL_WC = findViewById(R.id.checkbox_requirerequireNewORUpdated_);
        btnContinue.setOnClickListener(clickListener);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(clickListener);

        // Kept exactly as the caller passed it. It is sent in the request body and forwarded to
        // whichever screen follows; the session's user id is only logged.
        user_id = getIntent().getStringExtra("user_id");
        isCompany = getIntent().getBooleanExtra("isCompany",false);
        Log.d("YYY"," is company company "+isCompany);
        validate = new Validate(getContext());
        // Loaded once here. save's success handler overwrites its fields and writes it back with
        // Session.setDetails.
        session = Session.getDetails(getContext());
        defaultColor = ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.activeTitleTextInputLayout));
        errorColor = ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red_timer));
        // The requirement block starts hidden, matching insurenceChecked's initial false; only
        // onStatusChanged with true shows it.
        w_9layout.setVisibility(View.GONE);
        // Must run after the checkbox and button fields above are bound, because its listeners are
        // attached to those views and one of them relabels btnContinue.
        checkboxSetUp();
        if (isCompany)
        {
            sub_tittle.setText(getString(R.string.the_right_vendor_));
            sub_tittle_2.setText(getString(R.string.my_business_required_new_or_));
            checkbox_text_w9.setText(getString(R.string.my_business_reqires_new_));
            checkbox_text_vendor_packet.setText(getString(R.string.my_business_reqires_vender_packet_));
            checkbox_text_vendor_complain_system.setText(getString(R.string.my_business_reqires_vendor_to_be_registerd));
            checkbox_text_GL_WC.setText(getString(R.string.my_business_reqires_new_or_updated_));
        }

        // The Other text field is shown only while the Other radio button is selected.
        etOther.setVisibility(View.GONE);
        // Every selection change resets the error tint and hides and empties etOther unless Other
        // is the new choice. That includes clearCheck elsewhere, which reports -1. For -1 no
        // branch below matches, so complianceSystem keeps its old value, and the callers of
        // clearCheck empty it themselves.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                resetTint();
                if (checkedId == R.id.radio_other) {
                    etOther.setVisibility(View.VISIBLE);
                } else {
                    etOther.setText(null);
                    etOther.setVisibility(View.GONE);
                }
                // Example: picking the RMIS button stores "rmis", which save sends as the
                // complianceSystem value.
                if (checkedId == R.id.radio_netvendor) {
                    complianceSystem = "netvendor";
                } else if (checkedId == R.id.radio_rmis) {
                    complianceSystem = "rmis";

                } else if (checkedId == R.id.radio_compliance_depot) {
                    complianceSystem = "compliance_depot";
                } else if (checkedId == R.id.radio_other) {
                    complianceSystem = "other";
                }

            }
        });


        // Switching on only reveals the checkboxes. Switching off hides them and resets every
        // requirement value and control, so nothing chosen under an earlier yes is sent.
        flexibleSwitch.addOnStatusChangedListener(new FlexibleSwitch.OnStatusChangedListener() {
            @Override
            public void onStatusChanged(boolean isChecked) {

                Log.d("TTTT", "is checked " + isChecked);
                insurenceChecked = isChecked;
                if (isChecked) {
                    w_9layout.setVisibility(View.VISIBLE);

                } else {
                    w_9layout.setVisibility(View.GONE);
                    require_w9 = "N";
                    requires_vendorPacket = "N";
                    requires_complainceSystem = "N";
                    complianceSystem = "N";
                    // setChecked does not fire the click listeners from checkboxSetUp, so the
                    // string fields are reset directly above. It does fire the GL/WC change
                    // listener, which relabels the button Submit.
                    checkbox_w9.setChecked(false);
                    checkbox_vendor_packet.setChecked(false);
                    checkbox_vendor_complain_system.setChecked(false);
                    checkbox_GL_WC.setChecked(false);
                    radioGroup.setVisibility(View.GONE);
                    // clearCheck calls the radio listener with -1, which also hides and empties
                    // etOther.
                    radioGroup.clearCheck();
                    // Assigned after clearCheck so the empty value stands regardless of what the
                    // radio callback left.
                    complianceSystem = "";
                    require_complianceSystem_Other = "";

                }
                // Re-syncs the Other field with the radio state. After a switch-off the group was
                // just cleared, so the field ends hidden.
                if (radioOther.isChecked()) {
                    etOther.setVisibility(View.VISIBLE);
                } else {
                    etOther.setVisibility(View.GONE);
                }
            }
        });


    }

    // set radio group tint
    private void setErrorTint() {
        radio_complaintsDepot.setButtonTintList(errorColor);
        radio_RMIS.setButtonTintList(errorColor);
        radio_NetVendor.setButtonTintList(errorColor);
        radioOther.setButtonTintList(errorColor);
    }

    /**
     * Restores the normal tint on all four radio buttons; the radio listener calls it on every
     * selection change.
     */
    private void resetTint() {

        radio_complaintsDepot.setButtonTintList(defaultColor);
        radio_RMIS.setButtonTintList(defaultColor);
        radio_NetVendor.setButtonTintList(defaultColor);
        radioOther.setButtonTintList(defaultColor);
    }


    /**
     * Shared by the continue button and the back arrow, both registered in onCreate; the clicked
     * view's id selects the action.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final int id = view.getId();
            // Continue never submits directly; validate1 decides whether save runs.
            if (id == R.id.btContinue) {
                validate1();
            } else if (id == R.id.text_clear_signature) {
                // clearing the signature is not handled on this screen
            } else if (id == R.id.ivBack) {
                // The back arrow behaves like the system back action.
                getActivity().onBackPressed();
            } else if (id == R.id.turms) {
                Intent mIntent = new Intent(getContext(), WebViewActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.putExtra("title", getString(R.string.terms_conditions));
                mIntent.putExtra("url", Config.api_terms_and_condition());
                startActivity(mIntent);
            }
        }
    };

    /**
     * Checks the form and calls save only when every rule passes. With the switch off nothing is
     * required. With it on, at least one of the W-9, vendor-packet and compliance-system boxes
     * must be ticked, and GL/WC alone does not count. A ticked compliance-system box also needs a
     * radio choice, and choosing Other also needs etOther to pass Validate.isValid.
     */
    private void validate1() {
        if (insurenceChecked) {
            // Example: with only GL/WC ticked this test fails. A warning appears, and once it is
            // dismissed the three boxes get a red foreground, which the next tap on any of them
            // clears.
            if (!checkbox_w9.isChecked() && !checkbox_vendor_packet.isChecked() && !checkbox_vendor_complain_system.isChecked()) {
                validation_complet = false;
                new LMNDialog.ShowWarningMessage(getContext())
                        .setMessage(getString(R.string.checkbox_validation))
                        .setFirstButton(getString(R.string.OK), new LMNDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                checkbox_w9.setForeground(getDrawable(R.drawable.checkbox_bg_red));
                                checkbox_vendor_packet.setForeground(getDrawable(R.drawable.checkbox_bg_red));
                                checkbox_vendor_complain_system.setForeground(getDrawable(R.drawable.checkbox_bg_red));
                            }
                        }).show();



            } else {
                if (checkbox_vendor_complain_system.isChecked()) {
                    Log.d("Check45", "radio " + radioGroup.getCheckedRadioButtonId());
                    // -1 is RadioGroup's id for no selection.
                    if (radioGroup.getCheckedRadioButtonId() == -1) {
                        validation_complet = false;
                        new LMNDialog.ShowWarningMessage(getContext())
                                .setMessage(getString(R.string.please_check_button))
                                .setFirstButton(getString(R.string.OK), new LMNDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        dialog.dismiss();
                                        setErrorTint();
                                    }
                                }).show();
                    } else {
                        Log.d("YYRT", "check other " + validate.isValid(etOther));
                        // With Other chosen and text that fails isValid, no dialog is raised here;
                        // the flag stays false, so save is skipped.
                        if (radioGroup.getCheckedRadioButtonId() == R.id.radio_other && !validate.isValid(etOther)) {
                            validation_complet = false;
                            Log.d("YYR5", "radioGroup.getCheckedRadioButtonId() " + validation_complet);
                        } else {
                            validation_complet = true;
                        }
                    }
                } else {
                    validation_complet = true;
                }

            }
        } else {

            validation_complet = true;

        }
        Log.d("YYR5", "validation complete api call " + validation_complet);
        if (validation_complet) {
            // When Other is not chosen, the radio listener has emptied etOther, so normally an
            // empty string is sent.
            require_complianceSystem_Other = etOther.getText().toString();
            Log.d("YYR5", "validation complete api call " + validation_complet);
            Log.d("YYR", "validation complete api userid" + session.getUser_id());
            save();

        }

    }

    private void validate() {
        if (insurenceChecked) {
            if (!checkbox_w9.isChecked() && !checkbox_vendor_packet.isChecked() && !checkbox_vendor_complain_system.isChecked()) {
                validation_complet = false;
                new LMNDialog.ShowWarningMessage(getContext())
                        .setMessage(getString(R.string.checkbox_validation))
                        .setFirstButton(getString(R.string.OK), new LMNDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                checkbox_w9.setForeground(getDrawable(R.drawable.checkbox_bg_red));
                                checkbox_vendor_packet.setForeground(getDrawable(R.drawable.checkbox_bg_red));
                                checkbox_vendor_complain_system.setForeground(getDrawable(R.drawable.checkbox_bg_red));
                            }
                        }).show();


            } else {
                if (checkbox_vendor_complain_system.isChecked()) {
                    Log.d("Check45", "radio " + radioGroup.getCheckedRadioButtonId());
                    if (radioGroup.getCheckedRadioButtonId() == -1) {
                        validation_complet = false;
                        new LMNDialog.ShowWarningMessage(getContext())
                                .setMessage(getString(R.string.please_check_button))
                                .setFirstButton(getString(R.string.OK), new LMNDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        dialog.dismiss();
                                        setErrorTint();
                                    }
                                }).show();
                    } else {
                        Log.d("YYRT", "check other " + validate.isValid(etOther));
                        if (radioGroup.getCheckedRadioButtonId() == R.id.radio_other && !validate.isValid(etOther)) {
                            validation_complet = false;
                            Log.d("YYR5", "radioGroup.getCheckedRadioButtonId() " + validation_complet);
                        }

                    }
                }
            }

        }
        if (validation_complet) {
            require_complianceSystem_Other = etOther.getText().toString();

            save();

        }

    }

    /**
     * Attaches the checkbox listeners. The three boxes in the required group use click listeners,
     * so they react only to taps and not to setChecked. The GL/WC box uses a change listener, so
     * it also reacts when the switch-off handler unticks it.
     */
    private void checkboxSetUp() {
        checkbox_GL_WC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The label reflects the next step: with GL/WC ticked, a successful save opens
                    // InsurenceActivity; otherwise it opens SignatureNewActivity.
                    btnContinue.setText("Continue");
                } else {
                    btnContinue.setText("Submit");
                }
            }
        });
        checkbox_w9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any tap in the group removes the red marks left by a failed validate1.
                checkbox_w9.setForeground(null);
                checkbox_vendor_packet.setForeground(null);
                checkbox_vendor_complain_system.setForeground(null);

                // The flag follows the box's state after the tap.
                if (checkbox_w9.isChecked()) {
                    require_w9 = "Y";
                } else {
                    require_w9 = "N";
                }
            }
        });
        checkbox_vendor_packet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                checkbox_w9.setForeground(null);
                checkbox_vendor_packet.setForeground(null);
                checkbox_vendor_complain_system.setForeground(null);

                // Same Y/N rule for the vendor-packet flag.
                if (checkbox_vendor_packet.isChecked()) {
                    requires_vendorPacket = "Y";
                } else {
                    requires_vendorPacket = "N";
                }

            }
        });

        checkbox_vendor_complain_system.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                checkbox_w9.setForeground(null);
                checkbox_vendor_packet.setForeground(null);
                checkbox_vendor_complain_system.setForeground(null);
                if (checkbox_vendor_complain_system.isChecked()) {
                    // The radio group is visible only while the compliance-system box is ticked.
                    // Unticking clears the selection, the chosen system and the Other text, so a
                    // stale choice is neither sent nor shown when the box is ticked again.
                    radioGroup.setVisibility(View.VISIBLE);
                    requires_complainceSystem = "Y";

                } else {
                    radioGroup.setVisibility(View.GONE);
                    requires_complainceSystem = "N";
                    etOther.setText(null);
                    radioGroup.clearCheck();
                    complianceSystem = "";

                }

            }
        });

    }


    private File createImageFileFromBitmap(Bitmap bitmap) {

        File file = new File(getContext().getCacheDir(), "signature.jpg");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }


    /**
     * Builds the submission and posts it to the business-info endpoint, sending the stored auth
     * token as the authtoken header. The progress dialog and a response listener are handed to
     * VolleyJSONPostRequest.
     */
    private void save() {
        VolleyJSONPostRequest volleyRequest = new VolleyJSONPostRequest(getActivity());
        LMNProgressDialog progressDialog = new LMNProgressDialog(getActivity());
        JSONObject params = new JSONObject();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("authtoken", Session.getAuthToken(getContext()));
        // Derived from the switch at send time rather than from any checkbox.
        if (insurenceChecked) {
            insurance_document = "Y";
        } else {
            insurance_document = "N";
        }
        try {
            // Android's org.json put removes the key when the value is null. A requirement whose
            // box was never tapped is therefore left out of the body rather than sent as N.
            params.put("insurance_document", insurance_document);
            params.put("requires_w9", require_w9);
            params.put("requires_vendorPacket", requires_vendorPacket);
            params.put("require_complianceSystem", requires_complainceSystem);
            params.put("complianceSystem", complianceSystem);
            params.put("complianceSystem_Other", require_complianceSystem_Other);
            // GL/WC counts only while the switch is on. The switch-off handler also unticks the
            // box, so the two conditions normally agree.
            if (checkbox_GL_WC.isChecked() && insurenceChecked) {
                params.put("require_GL_WC", "Y");
            } else {
                params.put("require_GL_WC", "N");
            }

            params.put("user_id", user_id);

        } catch (Exception e) {
            Print.exception(e);
        }
        // only header names are logged, the auth token stays out of the log
        Log.d("YYY", "header   " + headers.keySet());
        Log.d("YYY", "params   " + params.toString());

        volleyRequest.execute
                (Config.api_submit_bussiness_info(),
                        headers,
                        params,
                        progressDialog,
                        new VolleyResponseListener() {
                            @Override
                            public void onResponse(JSONObject header, JSONObject body) {

                                try {
                                    Log.d("Bussiness", "body" + body.toString());
                                    Log.d("Bussiness", "header" + header.toString());
                                    // A false status shows the server's message and keeps the user
                                    // on this screen.
                                    if (body.getBoolean("status")) {
                                        // The returned profile replaces the session fields one by
                                        // one. Any missing key throws JSONException, which skips
                                        // the remaining setters, the save and the navigation, and
                                        // shows the parse-error dialog instead.
                                        JSONObject data = body.getJSONObject("data");
                                        session.setUser_id(data.getInt("user_id"));
                                        session.setImage(data.getString("image"));
                                        session.setFirst_name(data.getString("first_name"));
                                        session.setBusiness_name(data.getString("business_name"));
                                        Session.setUserType(getContext(), "business");
                                        session.setBussiness_type(data.getString("bussiness_type"));
                                        session.setPhone(data.getString("phone"));
                                        session.setAddress1(data.getString("address1"));
                                        session.setAddress2(data.getString("address2"));
                                        session.setCity(data.getString("city"));
                                        session.setState(data.getString("state"));
                                        session.setZip(data.getString("zipcode"));
                                        session.setEmail(data.getString("email"));
                                        session.setJunkRepEmail(data.getString("junk_rep"));
                                        session.setIs_profile_updated(data.getString("is_profile_updated"));
                                        session.setLoyalty_point(data.getInt("loyalty_point"));
                                        session.setType(Session.TYPE_NORMAL);
                                        // The updated session object is persisted in one step,
                                        // after all its fields have been read.
                                        Session.setDetails(getContext(), session);

                                        // Routes by the GL/WC box, matching the button label set
                                        // in checkboxSetUp; both targets receive the same user_id.
                                        if (checkbox_GL_WC.isChecked()) {
                                            Intent intent = new Intent(getContext(), InsurenceActivity.class);
                                            intent.putExtra("user_id", user_id);
                                            startActivity(intent);
                                            // Slide animation for moving forward to the next
                                            // signup screen.
                                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                        } else {
                                            Intent intent = new Intent(getContext(), SignatureNewActivity.class);
                                            intent.putExtra("user_id", user_id);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                        }
                                    } else {

                                        new LMNDialog.ShowWarningMessage(getContext())
                                                .setMessage(body.getString("message"))
                                                .setFirstButton(getString(R.string.CLOSE))
                                                .show();
                                    }

                                } catch (JSONException e) {
                                    Print.exception(e);
                                    // A malformed or incomplete success body ends here with a
                                    // generic parse-error dialog.
                                    new LMNDialog.ShowErrorMessage(getContext())
                                            .setTitle(getString(R.string.volleyParseErrorTitle))
                                            .setMessage(getString(R.string.volleyParseErrorMessage))
                                            .setFirstButton(getString(R.string.CLOSE))
                                            .show();
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyResponseError errorResponse) {
                                // Transport or server errors show the title and message supplied
                                // by VolleyResponseError.
                                new LMNDialog.ShowErrorMessage(getContext())
                                        .setTitle(errorResponse.getTitle())
                                        .setMessage(errorResponse.getMessage())
                                        .setFirstButton(getString(R.string.CLOSE))
                                        .show();
                            }
                        }
                );
    }

    /**
     * Both helpers return the activity itself, so the anonymous listeners can reach it without
     * writing SignatureActivity.this.
     */
    private Context getContext() {
        return SignatureActivity.this;
    }

    private Activity getActivity() {

        return SignatureActivity.this;
    }


}
