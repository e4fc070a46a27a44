package com.garrelix.AWS;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garrelix.AWS.databinding.ActivitySettingsBinding;
import com.garrelix.settings.Config;
import com.garrelix.settings.Session;
import com.garrelix.settings.SessionModel;
import com.garrelix.support.LMNDialog;

/**
 * The settings menu. Each item opens the screen it names: member points and rewards, notices, the
 * terms page, the tutorial, and sign-out. Edit profile, change password and delete account have
 * no screen and do nothing. The footer calls, texts or browses like the member points screen.
 * Opened from a push ("open_from_push" true), back goes to the dashboard, because there is none
 * beneath this screen; otherwise back just closes it.
 */
public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivitySettingsBinding binding;
    private SessionModel session;
    private boolean open_from_push = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        session = Session.getDetails(getContext());
        open_from_push = getIntent().getBooleanExtra("open_from_push", false);

        binding.ivBack.setOnClickListener(this);
        binding.tvVipMemberPointsRewards.setOnClickListener(this);
        binding.tvNotice.setOnClickListener(this);
        binding.tvTermsConditions.setOnClickListener(this);
        binding.tutorial.setOnClickListener(this);
        binding.tvSignOut.setOnClickListener(this);
        binding.bottom.ivCall.setOnClickListener(this);
        binding.bottom.ivMessage.setOnClickListener(this);
        binding.bottom.ivBrowse.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            onBackPressed();
        } else if (id == R.id.tvVipMemberPointsRewards) {
            startActivity(new Intent(getContext(), MemberPointsAndRewardsActivity.class));
        } else if (id == R.id.tvNotice) {
            Intent intent = new Intent(getContext(), ActivityNotice.class);
            intent.putExtra("open_from_push", false);
            startActivity(intent);
        } else if (id == R.id.tvTermsConditions) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("title", getString(R.string.terms_conditions));
            intent.putExtra("url", Config.api_terms_and_condition());
            startActivity(intent);
        } else if (id == R.id.tutorial) {
            startActivity(new Intent(getContext(), ActivityTutorial.class));
        } else if (id == R.id.tvSignOut) {
            // The new task replaces every screen of the signed-in session.
            Session.clear(getContext());
            Intent intent = new Intent(getContext(), LogInActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else if (id == R.id.ivCall) {
            new LMNDialog.ShowInfoMessage(getContext())
                    .setMessage(getString(R.string.CALL_TOLL_FREE_NOW))
                    .setFirstButton(getString(R.string.call), new LMNDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", session.getAdminCall(), null));
                            startActivity(intent);
                        }
                    }).setSecondButton(getString(R.string.cancel))
                    .show();
        } else if (id == R.id.ivMessage) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", session.getAdminSMS(), null));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        } else if (id == R.id.ivBrowse) {
            // If no app can open the URL, the tap does nothing.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(session.getGeneralUrl()));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (open_from_push) {
            Intent intent = new Intent(getContext(), DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private Context getContext() {
        return SettingsActivity.this;
    }
}
