/*
 * Tests the business registration screen. With a valid e-mail and matching passwords an account is
 * created on the test server. Ticking cbTermsAndConditions stores is_prefilled "Y" and leads to
 * success and then the dashboard, while leaving it unticked stores "N" and leads to the business
 * form. Further tests cover the two password refusals and the terms link. fill starts the screen
 * and types the three fields without pressing continue, so each test chooses the box and the
 * click.
 */
package com.garrelix.AWS.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.garrelix.AWS.DashboardActivity;
import com.garrelix.AWS.Drive;
import com.garrelix.AWS.R;
import com.garrelix.AWS.WebViewActivity;
import com.garrelix.server.ReplacementServer;
import com.garrelix.settings.Session;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusinessRegisterTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = Drive.server(0);
    }

    @Test
    public void prefilledRegistrationShowsSuccessThenDashboard() throws Exception {
        // Matching passwords of nine characters pass the form checks.
        BusinessRegisterActivity register = fill("prefilled@onboarding.example", "secret123", "secret123");
        register.findViewById(R.id.cbTermsAndConditions).performClick();
        register.findViewById(R.id.bt_continue).performClick();

        Activity success = Drive.next(register);
        assertTrue(success instanceof SuccessActivity);
        JSONObject account = server.account(server.userId("prefilled@onboarding.example"));
        assertEquals("Y", account.getString("is_prefilled"));
        // The session saved on the device holds the same user_id the server assigned to the
        // account.
        assertEquals(account.getInt("user_id"), Session.getDetails(success).getUser_id());
        assertEquals("completed", Session.getStatus(success));
        assertEquals("business", Session.getUserType(success));

        Activity dashboard = Drive.next(success);
        assertTrue(dashboard instanceof DashboardActivity);
        // The flags must equal exactly NEW_TASK and CLEAR_TASK, so the dashboard opens as a new
        // task with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, dashboard.getIntent().getFlags());
        assertTrue(success.isFinishing());
    }

    @Test
    public void registrationWithoutPrefilledFormOpensBusinessForm() throws Exception {
        BusinessRegisterActivity register = fill("newbusiness@onboarding.example", "secret123", "secret123");
        register.findViewById(R.id.bt_continue).performClick();

        Activity form = Drive.next(register);
        assertTrue(form instanceof BusinessForm1Activity);
        JSONObject account = server.account(server.userId("newbusiness@onboarding.example"));
        assertEquals("N", account.getString("is_prefilled"));
        // The new account starts with an empty status, the same as an account with no onboarding
        // step done.
        assertEquals("", account.getString("status"));
        // The server's numeric user_id is handed to the form as a String extra, so it is compared
        // as text.
        assertEquals(String.valueOf(account.getInt("user_id")), form.getIntent().getStringExtra("user_id"));
        // The password is kept in the session along with the account details.
        assertEquals("secret123", Session.getDetails(form).getPassword());
        assertTrue(register.isFinishing());
    }

    @Test
    public void shortPasswordAndMismatchAreRefusedByTheForm() {
        // "abc123" must be refused with validation_password_warning; the passwords match, so only
        // the password rule can fail.
        BusinessRegisterActivity register = fill("refused@onboarding.example", "abc123", "abc123");
        register.findViewById(R.id.bt_continue).performClick();
        assertEquals(register.getString(R.string.validation_password_warning),
                ((EditText) register.findViewById(R.id.etPassword)).getError().toString());

        ((EditText) register.findViewById(R.id.etRePassword)).setText("secret124");
        ((EditText) register.findViewById(R.id.etPassword)).setText("secret123");
        // The password is now valid but the repeat differs in its last digit, so the error moves
        // to the repeat field.
        register.findViewById(R.id.bt_continue).performClick();
        assertEquals(register.getString(R.string.validation_password_mismatch),
                ((EditText) register.findViewById(R.id.etRePassword)).getError().toString());

        assertNull(shadowOf(register).getNextStartedActivity());
        // userId returns -1 for an e-mail with no account, so neither refused attempt reached the
        // server.
        assertEquals(-1, server.userId("refused@onboarding.example"));
    }

    @Test
    public void termsTextOpensTheTermsPage() {
        BusinessRegisterActivity register = Drive.start(BusinessRegisterActivity.class, new Intent());

        register.findViewById(R.id.tvTermsAndConditions).performClick();

        Activity page = Drive.next(register);
        assertTrue(page instanceof WebViewActivity);
        // The terms page loads the test server's root URL followed by "terms".
        assertEquals(server.rootUrl() + "terms", shadowOf((WebView) page.findViewById(R.id.wvTerms)).getLastLoadedUrl());
    }

    /**
     * Starts the screen and types the e-mail and both passwords, leaving the box and the click to
     * the caller.
     */
    private static BusinessRegisterActivity fill(String email, String password, String again) {
        BusinessRegisterActivity register = Drive.start(BusinessRegisterActivity.class, new Intent());
        ((EditText) register.findViewById(R.id.etEmail)).setText(email);
        ((EditText) register.findViewById(R.id.etPassword)).setText(password);
        ((EditText) register.findViewById(R.id.etRePassword)).setText(again);
        return register;
    }
}
