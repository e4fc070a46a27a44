/*
 * Checks that the splash screen signs in on its own from a session saved before it starts. A
 * customer session and a completed business session both reach the dashboard with an auth token,
 * while a saved password that the server rejects shows a warning and then the login screen. Each
 * test adds its own account to one shared server, writes the session with saveSession, starts the
 * splash screen and follows it to the next screen.
 */
package com.garrelix.AWS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.garrelix.server.ReplacementServer;
import com.garrelix.settings.Session;
import com.garrelix.settings.SessionModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Splash auto-login with a saved session: customer, completed business, and a session the server
 * refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAutoLoginTest {

    /**
     * Shared by every test in the class, so each test registers a different email to keep its
     * account apart.
     */
    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = Drive.server(0);
    }

    @Test
    public void savedCustomerSessionOpensDashboardWithoutLogin() {
        int id = server.addCustomer("fay.splash@example.com", "FayPass123", "Fay Park");
        // A customer session is saved with the user type "normal" and an empty status.
        saveSession(id, "fay.splash@example.com", "FayPass123", "normal", "");

        Activity dashboard = Drive.next(Drive.splash());

        assertTrue(dashboard instanceof DashboardActivity);
        // Only the first word of the full name "Fay Park" is expected on the dashboard.
        assertEquals("Fay", ((TextView) dashboard.findViewById(R.id.tvName)).getText().toString());
        assertFalse(Session.getAuthToken(dashboard).isEmpty());
    }

    @Test
    public void savedCompletedBusinessSessionOpensDashboard() {
        int id = server.addBusiness("gil.splash@example.com", "GilPass123", true, "submitted", false, "Y");
        // The business account's saved status is "completed", the case that goes on to the
        // dashboard.
        saveSession(id, "gil.splash@example.com", "GilPass123", "business", "completed");

        Activity dashboard = Drive.next(Drive.splash());

        assertTrue(dashboard instanceof DashboardActivity);
        assertFalse(Session.getAuthToken(dashboard).isEmpty());
        assertTrue(Session.check(dashboard));
    }

    @Test
    public void customerSessionTheServerRefusesReturnsToLogin() {
        int id = server.addCustomer("ivy.splash@example.com", "NewPass123", "Ivy Park");
        // The saved password "OldPass123" differs from the server's "NewPass123", so the server
        // refuses the automatic sign-in.
        saveSession(id, "ivy.splash@example.com", "OldPass123", "normal", "");

        Activity splash = Drive.splash();
        Dialog warning = Drive.messageDialog();
        assertEquals("Invalid email or password.", Drive.messageText(warning));
        // The warning has to be dismissed with its top button before the next screen is checked.
        warning.findViewById(R.id.btTop).performClick();

        assertTrue(Drive.next(splash) instanceof LogInActivity);
    }

    @Test
    public void sessionTheServerRefusesReturnsToLoginWithTheSessionCleared() {
        int id = server.addBusiness("hal.splash@example.com", "NewPass123", true, "submitted", false, "Y");
        saveSession(id, "hal.splash@example.com", "OldPass123", "business", "completed");

        Activity splash = Drive.splash();
        // For a business session the warning is read through Drive.dialog() and shows a general
        // message instead of the customer's credentials message.
        Dialog warning = Drive.dialog();
        assertEquals("Something went wrong", Drive.messageText(warning));
        warning.findViewById(R.id.btTop).performClick();
        Activity login = Drive.next(splash);

        assertTrue(login instanceof LogInActivity);
        // Besides returning to login, the refused session is wiped: check fails and the stored
        // password is empty.
        assertFalse(Session.check(login));
        assertEquals("", Session.getDetails(login).getPassword());
    }

    /**
     * Writes the session through Session with the application context before the splash starts, so
     * the splash reads these values; the type is always 1.
     */
    private static void saveSession(int id, String email, String password, String userType, String status) {
        Context context = RuntimeEnvironment.getApplication();
        SessionModel session = new SessionModel();
        session.setUser_id(id);
        session.setEmail(email);
        session.setPassword(password);
        session.setType(1);
        Session.setDetails(context, session);
        Session.setUserType(context, userType);
        Session.setStatus(context, status);
    }
}
