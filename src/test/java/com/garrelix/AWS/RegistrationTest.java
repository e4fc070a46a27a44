/*
 * Fills the registration form through its TextInputLayout fields and checks what reaches the
 * ReplacementServer and the saved Session. The first test submits with the terms box ticked,
 * checks the phone formatter's cursor handling, the stored phone and state, and that the new
 * account can log in. The second opens the terms and privacy pages, then submits without ticking
 * the box and expects a warning, no account and no session. fillForm types the phone one digit at
 * a time at the cursor so each insertion passes through the formatter, and picks the state through
 * Drive.pickState.
 */
package com.garrelix.AWS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.garrelix.server.ReplacementServer;
import com.garrelix.settings.Session;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Customer registration: the form with its state picker and phone format, the terms box and the
 * terms and privacy pages.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = Drive.server(0);
    }

    @Test
    public void registrationOpensDashboardAndTheNewAccountLogsIn() throws Exception {
        RegistrationActivity registration = Drive.start(RegistrationActivity.class, new Intent());
        fillForm(registration, "bea.register@example.com");
        EditText phone = field(registration, R.id.tilPhone);
        // Ten digits typed one by one come out formatted as +1 555-123-4567.
        assertEquals("+1 555-123-4567", phone.getText().toString());
        // A digit typed or deleted in the middle leaves the cursor at the edit.
        phone.getText().delete(14, 15);
        phone.getText().insert(5, "9");
        assertEquals("+1 559-512-3456|6", phone.getText() + "|" + phone.getSelectionEnd());
        phone.getText().delete(5, 6);
        assertEquals("+1 555-123-456|5", phone.getText() + "|" + phone.getSelectionEnd());
        // Appending the 7 restores the number the server is expected to store.
        phone.getText().append("7");
        assertEquals("California", field(registration, R.id.tilState).getText().toString());

        registration.findViewById(R.id.cbTermsAndConditions).performClick();
        registration.findViewById(R.id.bt_continue).performClick();
        Activity dashboard = Drive.next(registration);

        assertTrue(dashboard instanceof DashboardActivity);
        assertEquals("Bea", ((TextView) dashboard.findViewById(R.id.tvName)).getText().toString());
        // userId finds the account by email and yields -1 when none exists, which the second test
        // relies on.
        int id = server.userId("bea.register@example.com");
        assertEquals(id, Session.getDetails(dashboard).getUser_id());
        JSONObject account = server.account(id);
        assertEquals("+1 555-123-4567", account.getString("phone"));
        assertEquals("California", account.getString("state"));

        assertTrue(Drive.next(Drive.logIn(R.id.bt_home, "bea.register@example.com", "Secret123")) instanceof DashboardActivity);
    }

    @Test
    public void termsAndPrivacyOpenTheirPagesAndTheTermsBoxIsRequired() {
        RegistrationActivity registration = Drive.start(RegistrationActivity.class, new Intent());

        registration.findViewById(R.id.tvTermsAndConditions).performClick();
        // Each link opens WebViewActivity with its own title and a URL under the server's root.
        assertPage(Drive.next(registration), "Terms & Conditions", server.rootUrl() + "terms");
        registration.findViewById(R.id.tvPrivacyPolicy).performClick();
        assertPage(Drive.next(registration), "Privacy Policy", server.rootUrl() + "privacy");

        fillForm(registration, "cy.register@example.com");
        registration.findViewById(R.id.bt_continue).performClick();

        Dialog warning = ShadowDialog.getLatestDialog();
        // The latest dialog must be the showing warning, not a progress dialog.
        assertTrue(warning.isShowing() && !(warning instanceof ProgressDialog));
        assertEquals(registration.getString(R.string.validation_terms_and_conditions_unchecked), Drive.messageText(warning));
        assertEquals(-1, server.userId("cy.register@example.com"));
        assertFalse(Session.check(registration));
    }

    private static void fillForm(Activity registration, String email) {
        field(registration, R.id.tilName).setText("Bea Cruz");
        EditText phone = field(registration, R.id.tilPhone);
        // Inserting at the selection end each time appends one digit after another even though the
        // formatter moves the cursor.
        for (char digit : "5551234567".toCharArray())
            phone.getText().insert(phone.getSelectionEnd(), String.valueOf(digit));
        field(registration, R.id.tilEmail).setText(email);
        field(registration, R.id.tilAddressLine1).setText("12 Elm Street");
        field(registration, R.id.tilCity).setText("Sacramento");
        // The picker dialog must be closed once California is chosen.
        assertFalse(Drive.pickState(registration, "California").isShowing());
        field(registration, R.id.tilZipCode).setText("95814");
        field(registration, R.id.tilPassword1).setText("Secret123");
        field(registration, R.id.tilPassword2).setText("Secret123");
    }

    private static void assertPage(Activity page, String title, String url) {
        assertTrue(page instanceof WebViewActivity);
        assertEquals(title, ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wvTerms)).getLastLoadedUrl());
    }

    private static EditText field(Activity activity, int layoutId) {
        // Returns the EditText held inside the given TextInputLayout.
        return ((TextInputLayout) activity.findViewById(layoutId)).getEditText();
    }
}
