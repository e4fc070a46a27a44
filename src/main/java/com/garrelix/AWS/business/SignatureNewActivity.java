/*
 * Collects a drawn signature and two consent checkboxes, uploads the signature as a JPEG in a
 * multipart request, and on success copies the returned profile into the stored session before
 * opening the success screen. onCreate wires every listener, and the Continue button is the only
 * path to saveSignature. saveSignature writes the pad's bitmap to a cache file through
 * createImageFileFromBitmap, then sends it with the auth token, the user id taken from the
 * launching intent, and fixed consent flags. A true "status" persists the session, marks the
 * status "completed" and finishes this screen; a false one or an error only shows a dialog.
 */
package com.garrelix.AWS.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garrelix.AWS.R;
import com.garrelix.AWS.WebViewActivity;
import com.garrelix.AWS.databinding.ActivitySignatureNewBinding;
import com.garrelix.settings.Config;
import com.garrelix.settings.Session;
import com.garrelix.settings.SessionModel;
import com.garrelix.support.LMNDialog;
import com.garrelix.support.LMNProgressDialog;
import com.garrelix.support.Print;
import com.garrelix.volley.VolleyMultipartEntityRequest;
import com.garrelix.volley.VolleyResponseError;
import com.garrelix.volley.VolleyResponseListener;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONException;
import org.json.JSONObject;

public class SignatureNewActivity extends AppCompatActivity {

    private ActivitySignatureNewBinding binding;
    /**
     * Read from the "user_id" intent extra. It stays null if the caller did not supply it, and it
     * is sent to the upload body without any check.
     */
    private String user_id;
    /**
     * Loaded once in onCreate. The success path changes this same object and writes it back, so
     * any field the response does not set keeps its loaded value.
     */
    private SessionModel session;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySignatureNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        user_id = getIntent().getStringExtra("user_id");
        session = Session.getDetails(getContext());

        binding.textClearSignature.setOnClickListener((v -> {
            binding.signature.clear();
        }));

        binding.ivBack.setOnClickListener((v -> {
            getActivity().onBackPressed();
        }));

        // With view saving disabled, the framework does not restore the pad's strokes when the
        // activity is recreated, so the user must sign again.
        binding.signature.setSaveEnabled(false);

        binding.signature.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                //Event triggered when the pad is touched

            }

            @Override
            public void onSigned() {
                //Event triggered when the pad is signed
            }

            @Override
            public void onClear() {
                //Event triggered when the pad is cleared
            }
        });

        binding.turms.setOnClickListener((v -> {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("title", getString(R.string.privacy_policy));
            intent.putExtra("url", Config.api_privacy_policy());
            startActivity(intent);
        }));

        // Tapping either box removes the red highlight from both boxes, whatever their new checked
        // state. Only a failed Continue puts the highlight back.
        binding.checkboxAccknowledge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.checkboxAccknowledge.setForeground(null);
                binding.cbTermsAndConditions.setForeground(null);
            }
        });
        binding.cbTermsAndConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.checkboxAccknowledge.setForeground(null);
                binding.cbTermsAndConditions.setForeground(null);
            }
        });

        binding.btContinue.setOnClickListener((v -> {
            // The checks run in this order: acknowledgement, then terms, then signature. The first
            // one that fails shows its dialog and stops. For example, with acknowledgement
            // checked, terms unchecked and an empty pad, only the terms warning appears.
            if (!binding.checkboxAccknowledge.isChecked()) {
                LMNDialog.ShowWarningMessage warningDialog = new LMNDialog.ShowWarningMessage(getContext());
                warningDialog.setMessage(getString(R.string.please_check_)).setFirstButton(getString(R.string.OK), new LMNDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // The red outline goes on when the dialog's OK is pressed. The other box
                        // is also marked if it is unchecked, so every missing box is highlighted
                        // at once.
                        dialog.dismiss();
                        // Set foreground for checkboxAccknowledge
                        binding.checkboxAccknowledge.setForeground(getDrawable(R.drawable.checkbox_bg_red));

                        // Set foreground for cbTermsAndConditions if it is not checked
                        if (!binding.cbTermsAndConditions.isChecked()) {
                            binding.cbTermsAndConditions.setForeground(getDrawable(R.drawable.checkbox_bg_red));
                        }
                    }
                }).show();
            } else if (!binding.cbTermsAndConditions.isChecked()) {
                LMNDialog.ShowWarningMessage warningDialog = new LMNDialog.ShowWarningMessage(getContext());
                warningDialog.setMessage(getString(R.string.please_check_)).setFirstButton(getString(R.string.OK), new LMNDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        // Set foreground for cbTermsAndConditions
                        binding.cbTermsAndConditions.setForeground(getDrawable(R.drawable.checkbox_bg_red));

                        // Set foreground for checkboxAccknowledge if it is not checked
                        if (!binding.checkboxAccknowledge.isChecked()) {
                            binding.checkboxAccknowledge.setForeground(getDrawable(R.drawable.checkbox_bg_red));
                        }
                    }
                }).show();
            } else if (binding.signature.isEmpty()) {
                LMNDialog.ShowWarningMessage warningDialog = new LMNDialog.ShowWarningMessage(getContext());
                warningDialog.setMessage(getString(R.string.please_provide_signature)).setFirstButton(getString(R.string.OK), new LMNDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
            } else {
                saveSignature();
            }
        }));
    }


    private void saveSignature() {

        // The bitmap is written to disk on the UI thread before the request is built.
        File image = createImageFileFromBitmap(binding.signature.getSignatureBitmap());

        // The part is labelled "image/jpg" and carries the cache file's name, "signature.jpg".
        FileBody fileBody = new FileBody(image, ContentType.create("image/jpg"), image.getName());

        VolleyMultipartEntityRequest request = new VolleyMultipartEntityRequest(getActivity());

        LMNProgressDialog progressDialog = new LMNProgressDialog(getActivity());

        Map<String, String> header = new HashMap<>();
        header.put("authtoken", Session.getAuthToken(getContext()));


        Map<String, Object> body = new HashMap<>();
        // Both agreement flags are sent as a fixed "Y", because this method is reached only after
        // both boxes pass the checks in onCreate.
        body.put("agree_servicePeriod", "Y");
        body.put("agree_terms", "Y");
        body.put("user_id", user_id);
        body.put("image", fileBody);

        Log.d("YYY", "request body   " + body.values());
        Log.d("YYY", "header   " + header.keySet());

        for (Map.Entry<String, Object> entry : body.entrySet()) {
            Log.d("YYY", "Key: " + entry.getKey() + ", Value: " + entry.getValue());
        }

        request.execute(Config.api_business_signature_upload(), header, body, progressDialog, new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject headers, JSONObject response) {

                try {
                    Log.d("Bussiness", "body" + response.toString());
                    Log.d("Bussiness", "header" + headers.toString());
                    // Every key in "data" is read with a getter that throws if the key is missing.
                    // A throw part-way through leaves the earlier setters applied to the in-memory
                    // session but skips Session.setDetails, so nothing is persisted and the
                    // parse-error dialog appears.
                    if (response.getBoolean("status")) {

                        JSONObject data = response.getJSONObject("data");

                        session.setUser_id(data.getInt("user_id"));
                        session.setImage(data.getString("image"));
                        session.setFirst_name(data.getString("first_name"));
                        session.setBusiness_name(data.getString("business_name"));
                        // The user type is stored through the static Session call, separately from
                        // the session object that setDetails saves.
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

                        // This runs only after every field is set, so a stored session is never
                        // half-updated. The status becomes "completed" only after the details are
                        // saved.
                        Session.setDetails(getContext(), session);
                        Session.setStatus(getContext(), "completed");
                        Intent intent = new Intent(getContext(), SuccessActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        // Finishing removes the signing screen, so it cannot be returned to from
                        // the success flow.
                        finish();


                    }
                    else {

                        new LMNDialog.ShowWarningMessage(getContext()).setMessage(response.getString("message")).setFirstButton(getString(R.string.CLOSE)).show();
                    }

                } catch (JSONException e) {
                    Print.exception(e);
                    new LMNDialog.ShowErrorMessage(getContext()).setTitle(getString(R.string.volleyParseErrorTitle)).setMessage(getString(R.string.volleyParseErrorMessage)).setFirstButton(getString(R.string.CLOSE)).show();
                }

            }

            @Override
            public void onErrorResponse(VolleyResponseError error) {
                // Only a dialog is shown, with the error's own title and message. The user can
                // press Continue again, which re-writes the file and sends a new request.
                new LMNDialog.ShowErrorMessage(getContext()).setTitle(error.getTitle()).setMessage(error.getMessage()).setFirstButton(getString(R.string.CLOSE)).show();
            }
        });
    }

    private File createImageFileFromBitmap(Bitmap bitmap) {
        // The file has a fixed name in the cache directory, so each save overwrites the previous
        // signature.
        File imageFile = new File(getContext().getCacheDir(), "signature.jpg");

        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            // On a write failure the trace is printed and the same File is still returned; it may
            // be missing, empty or partial.
            e.printStackTrace();
        }

        return imageFile;
    }

    /**
     * Returns this activity for use inside the anonymous listeners, where `this` refers to the
     * listener instead.
     */
    private Activity getActivity() {
        return SignatureNewActivity.this;
    }

    private Context getContext() {
        return SignatureNewActivity.this;
    }


}
