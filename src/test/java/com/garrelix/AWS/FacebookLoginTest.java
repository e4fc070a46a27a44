/*
 * Tests Facebook sign-in by driving the real login activity under Robolectric and answering
 * Facebook's part in the test itself. A shared ReplacementServer from Drive acts as the app's
 * backend. The Facebook login screen is simulated by handing LoginManager's own request back with
 * a token or cancel result. The app's Graph "me" lookup is answered in memory by GraphConnection,
 * which a JVM-wide https handler installs once. Setup runs in a fixed order: the server and
 * handler once per class, then the SDK before each test. The Facebook access token is static SDK
 * state that carries over between tests.
 */
package com.garrelix.AWS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.garrelix.server.ReplacementServer;
import com.garrelix.settings.Session;
import com.garrelix.settings.SessionModel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Facebook login from the Login screen and the Splash auto-login of a saved Facebook session. The
 * Facebook side is played here: the result the Facebook login screen returns, and Graph's "me"
 * answered for graph.facebook.com by a test-only https URL handler.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {

    /**
     * Shared by every test in the class, so accounts persist between tests; each test uses its own
     * Facebook id (ending 101 to 105) so e-mail lookups never hit another test's account.
     */
    private static ReplacementServer server;

    @BeforeClass
    public static void startServers() throws IOException {
        server = Drive.server(0);
        // The handler has to be in place before the app opens any graph.facebook.com URL; a repeat
        // call returns early because of the property guard.
        playGraph();
    }

    @Before
    public void startFacebookSdk() {
        // The init provider is registered under the app's authority and initializes the SDK as it
        // starts; it is skipped when an earlier test in this JVM already initialized it.
        if (!FacebookSdk.isInitialized())
            Robolectric.setupContentProvider(FacebookInitProvider.class, "com.garrelix.AWS.FacebookInitProvider");
    }

    @Test
    public void facebookLoginOpensDashboardWithFacebookSession() throws Exception {
        LogInActivity login = Drive.start(LogInActivity.class, new Intent());
        login.findViewById(R.id.bt_home).performClick();
        // After the Home choice is picked, the Facebook button makes LoginManager start
        // FacebookActivity, which facebookAnswers picks up next.
        login.findViewById(R.id.ivFacebook).performClick();

        facebookAnswers(login, Activity.RESULT_OK, "100000000000101");
        Activity dashboard = Drive.next(login);

        assertTrue(dashboard instanceof DashboardActivity);
        SessionModel session = Session.getDetails(dashboard);
        // Type 2 marks a Facebook session here, next to 1 for e-mail and 3 for Google in the other
        // tests.
        assertEquals(2, session.getType());
        assertEquals("100000000000101", session.getFacebook_id());
        assertEquals("Fay Book", session.getFirst_name());
        JSONObject account = server.account(server.userId("100000000000101@fb.example.com"));
        assertEquals(session.getUser_id(), account.getInt("user_id"));
        assertEquals("100000000000101", account.getString("fb_id"));
        assertEquals("http://graph.facebook.com/100000000000101/picture?type=large", account.getString("image"));
    }

    @Test
    public void cancelledFacebookLoginChangesNothing() {
        // The current token is static SDK state that a previous test may have set, and the last
        // assertion checks that it stays null.
        AccessToken.setCurrentAccessToken(null);
        LogInActivity login = Drive.start(LogInActivity.class, new Intent());
        login.findViewById(R.id.bt_home).performClick();
        login.findViewById(R.id.ivFacebook).performClick();

        facebookAnswers(login, Activity.RESULT_CANCELED, "100000000000102");
        // The condition is already true; the call only lets Drive.waitFor make its pass before the
        // checks that nothing happened.
        Drive.waitFor(() -> true);

        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(Session.check(login));
        assertNull(AccessToken.getCurrentAccessToken());
        // A userId of -1 means the server has no account for that e-mail, so a cancelled login
        // must not register anyone.
        assertEquals(-1, server.userId("100000000000102@fb.example.com"));
    }

    @Test
    public void splashLogsInSavedFacebookSessionWhoseTokenMatches() {
        // The account exists with an empty password before Splash starts, so Splash logs in to an
        // existing account rather than creating one.
        int id = server.addCustomer("100000000000103@fb.example.com", "", "Fay");
        SessionModel saved = new SessionModel();
        saved.setUser_id(id);
        saved.setFacebook_id("100000000000103");
        saved.setType(2);
        Session.setDetails(RuntimeEnvironment.getApplication(), saved);
        // The current token's user id equals the saved facebook_id, which is the case where Splash
        // logs in without showing Login.
        AccessToken.setCurrentAccessToken(token("100000000000103"));

        SplashActivity splash = Drive.splash();
        Activity dashboard = Drive.next(splash);

        assertTrue(dashboard instanceof DashboardActivity);
        assertEquals("100000000000103", server.account(id).optString("fb_id"));
        assertEquals(2, Session.getDetails(dashboard).getType());
        assertFalse(Session.getAuthToken(dashboard).isEmpty());
    }

    @Test
    public void splashOpensLoginWhenCurrentTokenIsAnotherFacebookUsers() {
        SessionModel saved = new SessionModel();
        saved.setFacebook_id("100000000000104");
        saved.setType(2);
        Session.setDetails(RuntimeEnvironment.getApplication(), saved);
        AccessToken.setCurrentAccessToken(token("100000000000105"));

        SplashActivity splash = Drive.splash();

        assertTrue(Drive.next(splash) instanceof LogInActivity);
        assertEquals(-1, server.userId("100000000000105@fb.example.com"));
    }

    /** Plays the Facebook login screen: takes the request LoginManager started it with and returns its result. */
    private static void facebookAnswers(Activity login, int resultCode, String facebookId) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each test can
        // consume it only once.
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), started.getComponent().getClassName());
        Bundle extras = started.getBundleExtra(LoginFragment.REQUEST_KEY);
        // The result is built from the very request the app sent, as the Facebook screen would
        // return it.
        LoginClient.Request request = extras.getParcelable(LoginFragment.EXTRA_REQUEST);
        // Only RESULT_OK uses facebookId; a cancel result carries no token.
        LoginClient.Result result = resultCode == Activity.RESULT_OK
                ? LoginClient.Result.createTokenResult(request, token(facebookId))
                : LoginClient.Result.createCancelResult(request, "User canceled log in.");
        Intent data = new Intent();
        data.putExtra(LoginFragment.RESULT_KEY, result);
        // Delivers onActivityResult to the login activity for the intent it started, with the
        // result under RESULT_KEY.
        shadowOf(login).receiveResult(started, resultCode, data);
    }

    private static AccessToken token(String facebookId) {
        // The "fbtoken-" prefix is what GraphConnection strips to recover the user id; the
        // application id comes from the initialized SDK, with email and public_profile as granted
        // permissions.
        return new AccessToken("fbtoken-" + facebookId, FacebookSdk.getApplicationId(), facebookId,
                Arrays.asList("email", "public_profile"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                null, null, null);
    }

    /**
     * Plays Graph for https://graph.facebook.com, once per test JVM: a URL handler for https gives
     * that host a GraphConnection and every other host the JDK's own connection.
     */
    private static void playGraph() throws IOException {
        // URL.setURLStreamHandlerFactory may be called only once per JVM and throws an Error on a
        // second call. A system property is JVM-wide, so it records the installation across every
        // test class.
        if (System.getProperty("test.graph.standin") != null)
            return;
        // This URL is created before the factory exists, so it keeps the JDK's own https handler
        // for later use.
        URL jdkHttps = new URL("https://localhost/");
        // Returning null for any other protocol leaves the JDK's default handlers in charge of it.
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if (url.getHost().equals("graph.facebook.com"))
                    return new GraphConnection(url);
                // new URL(context, spec) reuses the context's handler when the protocol matches,
                // so other hosts get the JDK connection instead of recursing into this handler.
                return new URL(jdkHttps, url.toString()).openConnection();
            }
        });
        System.setProperty("test.graph.standin", "on");
    }

    /** Graph's answer to one request: "me" with a token "fbtoken-<id>" is that user; anything else is refused. */
    private static final class GraphConnection extends HttpURLConnection {

        /**
         * Null means the request is refused: the path is not "/me", or the query holds no fbtoken
         * access_token.
         */
        private final String userId;

        GraphConnection(URL url) {
            super(url);
            String id = null;
            // A missing query becomes the string "null", which matches no pair. For
            // "access_token=fbtoken-100000000000101&fields=id" the id is "100000000000101"; if the
            // pair appears more than once, the last one wins.
            for (String pair : String.valueOf(url.getQuery()).split("&"))
                if (pair.startsWith("access_token=fbtoken-"))
                    id = pair.substring("access_token=fbtoken-".length());
            userId = url.getPath().endsWith("/me") ? id : null;
        }

        @Override
        public void connect() {
            // No socket is opened; the answer is built entirely in memory.
            connected = true;
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }

        @Override
        public OutputStream getOutputStream() {
            // Anything the client writes is discarded.
            return new ByteArrayOutputStream();
        }

        @Override
        public int getResponseCode() {
            return userId != null ? 200 : 400;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            // As with a real HttpURLConnection on an error status, reading the body fails here;
            // the error JSON comes from getErrorStream instead.
            if (userId == null)
                throw new IOException("Graph refused the request");
            return body("{\"id\":\"" + userId + "\",\"name\":\"Fay Book\",\"email\":\"" + userId + "@fb.example.com\"}");
        }

        @Override
        public InputStream getErrorStream() {
            // The error body follows Graph's error object shape, with code 100.
            return userId != null ? null
                    : body("{\"error\":{\"message\":\"Unsupported request.\",\"type\":\"GraphMethodException\",\"code\":100}}");
        }

        private static InputStream body(String json) {
            return new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
        }
    }
}
