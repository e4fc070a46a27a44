/*
 * Checks that an expired token on a protected call logs the user out. An e-mail session is saved
 * for a real server account, paired with an auth token the server never issued. The notices screen
 * is opened; its request is expected to bring up the auth-failure dialog. Confirming that dialog
 * must open Login on a cleared task with the session and token wiped.
 */
package com.garrelix.AWS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
 * A 401 from the server on a protected call ends the session and returns to Login.
 */
@RunWith(RobolectricTestRunner.class)
public class ForceLogoutTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = Drive.server(0);
    }

    @Test
    public void staleTokenOnNoticesEndsTheSessionAndReturnsToLogin() {
        Context context = RuntimeEnvironment.getApplication();
        SessionModel session = new SessionModel();
        // The account really exists on the server, so the only thing wrong is the token.
        session.setUser_id(server.addCustomer("ida.notice@example.com", "IdaPass123", "Ida"));
        session.setEmail("ida.notice@example.com");
        session.setPassword("IdaPass123");
        session.setType(1);
        Session.setDetails(context, session);
        // The server never issued this token, so the notices request is refused.
        Session.setAuthToken(context, "stale-token");

        Activity notices = Drive.start(ActivityNotice.class, new Intent());
        Dialog error = Drive.messageDialog();
        assertEquals(context.getString(R.string.volleyAuthFailureTitle), ((TextView) error.findViewById(R.id.tvTitle)).getText().toString());
        // Only after btTop is clicked does the app move on to Login.
        error.findViewById(R.id.btTop).performClick();
        Activity login = Drive.next(notices);

        assertTrue(login instanceof LogInActivity);
        assertTrue(notices.isFinishing());
        // FLAG_ACTIVITY_CLEAR_TASK shows the old back stack is dropped, so Back cannot return to
        // the signed-in screens.
        assertTrue((login.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(Session.check(login));
        // The token is reset to an empty string, not left with the stale value.
        assertEquals("", Session.getAuthToken(login));
    }
}
