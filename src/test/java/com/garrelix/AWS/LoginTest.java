/*
 * Tests e-mail login from the Home choice against a shared server. A successful login must finish
 * Login, open the Dashboard and save the whole session, including password, type and auth token. A
 * wrong password must show the server's own message. Bad e-mail input must be stopped on the field
 * before any dialog or activity appears.
 */
package com.garrelix.AWS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.garrelix.server.ReplacementServer;
import com.garrelix.settings.Session;
import com.garrelix.settings.SessionModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Customer e-mail login from the Login screen's Home choice.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = Drive.server(0);
    }

    @Test
    public void homeLoginOpensDashboardAndSavesTheSession() {
        // The id the server assigns is what the saved session must carry.
        int id = server.addCustomer("ann.login@example.com", "Secret123", "Ann Lee");

        // Drive.logIn fills in and submits Login after the Home choice, using the given
        // credentials.
        Activity login = Drive.logIn(R.id.bt_home, "ann.login@example.com", "Secret123");
        Activity dashboard = Drive.next(login);

        assertTrue(dashboard instanceof DashboardActivity);
        assertTrue(login.isFinishing());
        // The customer was registered as "Ann Lee", but the Dashboard shows only "Ann".
        assertEquals("Ann", ((TextView) dashboard.findViewById(R.id.tvName)).getText().toString());
        SessionModel session = Session.getDetails(dashboard);
        assertTrue(Session.check(dashboard));
        assertEquals(id, session.getUser_id());
        assertEquals("ann.login@example.com", session.getEmail());
        assertEquals("Secret123", session.getPassword());
        // Type 1 marks an e-mail session, stored along with the user type "normal".
        assertEquals(1, session.getType());
        assertEquals("normal", Session.getUserType(dashboard));
        assertFalse(Session.getAuthToken(dashboard).isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        server.addCustomer("ben.login@example.com", "Secret123", "Ben");

        Activity login = Drive.logIn(R.id.bt_home, "ben.login@example.com", "Wrong999");
        Dialog warning = Drive.messageDialog();

        // The text is the server's reply, not a string from the app's resources.
        assertEquals("Invalid email or password.", Drive.messageText(warning));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(Session.check(login));
    }

    @Test
    public void emptyOrMalformedEmailIsRefusedBeforeAnyRequest() {
        // With an empty e-mail, the error appears on the e-mail field itself.
        Activity login = Drive.logIn(R.id.bt_home, "", "Secret123");
        EditText email = login.findViewById(R.id.etUsername);
        assertEquals(login.getString(R.string.validation_email_empty), email.getError().toString());

        // The same field is reused, so the second error replaces the first; "ann.login@example" is
        // refused as invalid.
        email.setText("ann.login@example");
        login.findViewById(R.id.btLogIN).performClick();

        assertEquals(login.getString(R.string.validation_email_invalid), email.getError().toString());
        // No dialog and no started activity show that validation stopped the login before any
        // request went out.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
