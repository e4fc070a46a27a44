package com.garrelix.AWS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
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
        int id = server.addCustomer("ann.login@example.com", "Secret123", "Ann Lee");

        Activity login = logIn("ann.login@example.com", "Secret123");
        Activity dashboard = Drive.next(login);

        assertTrue(dashboard instanceof DashboardActivity);
        assertTrue(login.isFinishing());
        assertEquals("Ann", ((TextView) dashboard.findViewById(R.id.tvName)).getText().toString());
        SessionModel session = Session.getDetails(dashboard);
        assertTrue(Session.check(dashboard));
        assertEquals(id, session.getUser_id());
        assertEquals("ann.login@example.com", session.getEmail());
        assertEquals("Secret123", session.getPassword());
        assertEquals(1, session.getType());
        assertEquals("normal", Session.getUserType(dashboard));
        assertFalse(Session.getAuthToken(dashboard).isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        server.addCustomer("ben.login@example.com", "Secret123", "Ben");

        Activity login = logIn("ben.login@example.com", "Wrong999");
        Dialog warning = message();

        assertEquals("Invalid email or password.", ((TextView) warning.findViewById(R.id.tvMessage)).getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(Session.check(login));
    }

    @Test
    public void emptyOrMalformedEmailIsRefusedBeforeAnyRequest() {
        Activity login = logIn("", "Secret123");
        EditText email = login.findViewById(R.id.etUsername);
        assertEquals(login.getString(R.string.validation_email_empty), email.getError().toString());

        email.setText("ann.login@example");
        login.findViewById(R.id.btLogIN).performClick();

        assertEquals(login.getString(R.string.validation_email_invalid), email.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private static Activity logIn(String email, String password) {
        LogInActivity login = Drive.start(LogInActivity.class, new Intent());
        login.findViewById(R.id.bt_home).performClick();
        ((EditText) login.findViewById(R.id.etUsername)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btLogIN).performClick();
        return login;
    }

    private static Dialog message() {
        Drive.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return ShadowDialog.getLatestDialog();
    }
}
