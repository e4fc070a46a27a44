/*
 * Tests Google sign-in by starting it from the Login screen and feeding back the result the
 * sign-in hub activity would return. Accounts are made with JSON parsed by GoogleSignInAccount,
 * and failures with a Status code. For Splash, the test signs a user in through FirebaseAuth and
 * saves a session of type 3. Splash then either reaches the Dashboard or, when the server refuses,
 * shows its message and falls back to Login. A server shared by the whole class checks what the
 * backend recorded.
 */
package com.garrelix.AWS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.garrelix.server.ReplacementServer;
import com.garrelix.settings.Session;
import com.garrelix.settings.SessionModel;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Google login from the Login screen and the Splash auto-login of a saved Google session. Google's
 * side is played here: the result the Google sign-in screen returns; Firebase Auth is the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleLoginTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = Drive.server(0);
    }

    @Test
    public void googleLoginOpensDashboardWithGoogleSession() throws Exception {
        LogInActivity login = Drive.start(LogInActivity.class, new Intent());
        login.findViewById(R.id.bt_home).performClick();
        // The Google button starts SignInHubActivity, whose result the test supplies below.
        login.findViewById(R.id.ivGoogle).performClick();

        Intent signIn = shadowOf(login).getNextStartedActivity();
        assertEquals(SignInHubActivity.class.getName(), signIn.getComponent().getClassName());
        // GoogleSignInAccount.zab builds the account from JSON. The tokenId is written as
        // "uid|email|name", and the google_id asserted below equals its first field,
        // "google-uid-201".
        Intent result = new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zab(new JSONObject()
                .put("id", "201").put("tokenId", "google-uid-201|gina.google@example.com|Gina Google")
                .put("email", "gina.google@example.com").put("displayName", "Gina Google")
                .put("expirationTime", "4102444800").put("obfuscatedIdentifier", "201")
                .put("grantedScopes", new JSONArray()).toString()));
        // RESULT_OK with a googleSignInAccount extra is the success path of the sign-in result.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, result);
        Activity dashboard = Drive.next(login);

        assertTrue(dashboard instanceof DashboardActivity);
        SessionModel session = Session.getDetails(dashboard);
        // Type 3 marks a Google session, next to 1 for e-mail and 2 for Facebook.
        assertEquals(3, session.getType());
        assertEquals("google-uid-201", session.getGoogle_id());
        assertEquals("Gina Google", session.getFirst_name());
        // The server account is found by the sign-in e-mail, and it must hold the same user id and
        // google_id as the saved session.
        JSONObject account = server.account(server.userId("gina.google@example.com"));
        assertEquals(session.getUser_id(), account.getInt("user_id"));
        assertEquals("google-uid-201", account.getString("google_id"));
    }

    @Test
    public void failedGoogleSignInShowsGoogleFailureDialog() {
        LogInActivity login = Drive.start(LogInActivity.class, new Intent());
        login.findViewById(R.id.bt_home).performClick();
        login.findViewById(R.id.ivGoogle).performClick();

        Intent signIn = shadowOf(login).getNextStartedActivity();
        // A SIGN_IN_FAILED status with RESULT_CANCELED must end in the google_login_failed dialog.
        // It must start no activity and save no session.
        Intent result = new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_FAILED));
        shadowOf(login).receiveResult(signIn, Activity.RESULT_CANCELED, result);
        Dialog dialog = Drive.dialog();

        assertEquals(login.getString(R.string.google_login_failed),
                ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(Session.check(login));
    }

    @Test
    public void splashLogsInSavedGoogleSessionOfCurrentFirebaseUser() {
        int id = server.addCustomer("gus.google@example.com", "", "Gus");
        // The credential's first field, "google-uid-202", is the current Firebase user that Splash
        // compares with the saved google_id.
        FirebaseAuth.getInstance().signInWithCredential(
                GoogleAuthProvider.getCredential("google-uid-202|gus.google@example.com|Gus Google", null));
        SessionModel saved = new SessionModel();
        saved.setUser_id(id);
        saved.setGoogle_id("google-uid-202");
        saved.setType(3);
        Session.setDetails(RuntimeEnvironment.getApplication(), saved);

        SplashActivity splash = Drive.splash();
        Activity dashboard = Drive.next(splash);

        assertTrue(dashboard instanceof DashboardActivity);
        // The server account must end up holding the Google id after Splash logs in.
        assertEquals("google-uid-202", server.account(id).optString("google_id"));
        assertEquals(3, Session.getDetails(dashboard).getType());
        assertFalse(Session.getAuthToken(dashboard).isEmpty());
    }

    @Test
    public void splashGoogleSessionTheServerRefusesReturnsToLogin() {
        // The first field before "|" is empty, so no Google id reaches the server. The server's
        // refusal text is asserted below.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("|nia.google@example.com|Nia", null));
        SessionModel saved = new SessionModel();
        // Only the type is saved, with no user id and no google_id.
        saved.setType(3);
        Session.setDetails(RuntimeEnvironment.getApplication(), saved);

        SplashActivity splash = Drive.splash();
        Dialog warning = Drive.messageDialog();
        assertEquals("The google_id is missing.", Drive.messageText(warning));
        // Confirming the server's message is what sends Splash on to Login.
        warning.findViewById(R.id.btTop).performClick();

        assertTrue(Drive.next(splash) instanceof LogInActivity);
    }
}
