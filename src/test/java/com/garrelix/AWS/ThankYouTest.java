/*
 * Checks the thank-you screen. Sharing on Facebook and on Google each adds 50 VIP points, both on
 * the server and in the saved session; cancelled shares add none. The Yelp button opens a web view
 * on the URL passed in the "DATA" extra, and back returns to the dashboard. Each test signs in a
 * new customer directly on the shared server and saves the session the screen reads. It then plays
 * the other apps by answering the intents the screen starts through receiveResult.
 */
package com.garrelix.AWS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.NativeProtocol;
import com.garrelix.server.ReplacementServer;
import com.garrelix.settings.Session;
import com.garrelix.settings.SessionModel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThankYouTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        // Started once for the class; every test adds its own account to it.
        server = Drive.server(0);
    }

    /** What a device does at install: INTERNET is granted (the Facebook SDK checks it). */
    @Before
    public void grantInternet() {
        // Runs before each test, ahead of the clicks that start the Facebook share.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
    }

    @Test
    public void sharesAddVipPointsYelpReviewOpensAndBackReturnsToDashboard() throws Exception {
        int userId = signIn("eve.thanks@example.com");
        // The same URL is later expected as the one the web view loads, so the extra is passed
        // through unchanged.
        String review = server.rootUrl() + "review?order=7";
        ThankYouActivity thanks = Drive.start(ThankYouActivity.class, new Intent().putExtra("DATA", review));
        assertEquals("Share and earn 50 VIP points instantly!",
                ((TextView) thanks.findViewById(R.id.tvShareEarningMessage)).getText().toString());

        thanks.findViewById(R.id.ivShareFacebook).performClick();
        // Facebook's share screen answers as it does after a post: its protocol result with the post id.
        ShadowActivity.IntentForResult facebook = shadowOf(thanks).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), facebook.intent.getComponent().getClassName());
        Bundle posted = new Bundle();
        posted.putString("post_id", "100_200");
        shadowOf(thanks).receiveResult(facebook.intent, Activity.RESULT_OK,
                NativeProtocol.createProtocolResultIntent(facebook.intent, posted, null));
        // The points update arrives asynchronously, so the test polls the server until the account
        // goes from 0 to 50.
        Drive.waitFor(() -> server.account(userId).optInt("loyalty_point") == 50);
        Drive.waitFor(() -> "You have earned 50 VIP points.".equals(ShadowToast.getTextOfLatestToast()));
        // The saved session is updated to the same 50 points the server holds.
        assertEquals(50, Session.getDetails(thanks).getLoyalty_point());

        thanks.findViewById(R.id.ivShareGoogle).performClick();
        ShadowActivity.IntentForResult google = shadowOf(thanks).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, google.intent.getAction());
        // The Google share opens a plain view intent on the server's "share" address instead of a
        // share activity.
        assertEquals(server.rootUrl() + "share", google.intent.getDataString());
        shadowOf(thanks).receiveResult(google.intent, Activity.RESULT_OK, new Intent());
        // A second successful share brings the total to 100, 50 per share.
        Drive.waitFor(() -> server.account(userId).optInt("loyalty_point") == 100);
        Drive.waitFor(() -> Session.getDetails(thanks).getLoyalty_point() == 100);

        thanks.findViewById(R.id.ivYelpReview).performClick();
        Activity web = Drive.next(thanks);
        assertTrue(web instanceof WebViewActivity);
        assertEquals("Yelp review", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
        // The web view must load exactly the URL given in the "DATA" extra.
        assertEquals(review, shadowOf((WebView) web.findViewById(R.id.wvTerms)).getLastLoadedUrl());

        thanks.findViewById(R.id.ivBack).performClick();
        // Back finishes the thank-you screen, and the next screen it started is the dashboard.
        assertTrue(thanks.isFinishing());
        Activity dashboard = Drive.next(thanks);
        assertTrue(dashboard instanceof DashboardActivity);
        // The dashboard shows the total from both shares, 50 + 50 = 100.
        assertEquals("100 POINTS", ((TextView) dashboard.findViewById(R.id.tvPoint)).getText().toString());
    }

    @Test
    public void cancelledSharesAddNoPoints() throws Exception {
        int userId = signIn("fay.cancel@example.com");
        // Started without a "DATA" extra.
        ThankYouActivity thanks = Drive.start(ThankYouActivity.class, new Intent());
        // The Facebook share's result reaching a screen recreated since the share (none started on it).
        shadowOf(thanks).callOnActivityResult(CallbackManagerImpl.RequestCodeOffset.Share.toRequestCode(), Activity.RESULT_CANCELED, null);

        thanks.findViewById(R.id.ivShareFacebook).performClick();
        Intent facebook = shadowOf(thanks).getNextStartedActivityForResult().intent;
        // A cancelled Facebook result carries a cancellation exception in place of a post id.
        shadowOf(thanks).receiveResult(facebook, Activity.RESULT_CANCELED,
                NativeProtocol.createProtocolResultIntent(facebook, null, new FacebookOperationCanceledException()));
        assertEquals("Facebook share cancelled", ShadowToast.getTextOfLatestToast());

        thanks.findViewById(R.id.ivShareGoogle).performClick();
        shadowOf(thanks).receiveResult(shadowOf(thanks).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Google share cancelled", ShadowToast.getTextOfLatestToast());
        // Cancelling shows only toasts; no dialog appears.
        assertNull(ShadowDialog.getLatestDialog());
        // Both cancelled shares leave the points at 0 on the server and in the session.
        assertEquals(0, server.account(userId).optInt("loyalty_point"));
        assertEquals(0, Session.getDetails(thanks).getLoyalty_point());
    }

    /** Signs in on the server as the login screen does and saves the session it saves. */
    private static int signIn(String email) throws Exception {
        // Every account uses the password "secret123" and the name "Eve"; only the email differs.
        server.addCustomer(email, "secret123", "Eve");
        // The fields of the login response are copied into the session below, as the login screen
        // would store them.
        JSONObject data = Drive.signInOnServer(server, "login", new JSONObject().put("email", email).put("password", "secret123"));
        Context app = RuntimeEnvironment.getApplication();
        SessionModel session = new SessionModel();
        session.setUser_id(data.getInt("user_id"));
        session.setFirst_name(data.getString("first_name"));
        session.setLoyalty_point(data.getInt("loyalty_point"));
        session.setFbShareLink(data.getString("fbShareLink"));
        session.setGoogleShareLink(data.getString("googleShareLink"));
        session.setPlayBackVideoLink(data.getString("playBackVideoLink"));
        // The response's "VIPpoints" value is stored separately from loyalty_point.
        session.setVip_points(data.getInt("VIPpoints"));
        Session.setUserType(app, "normal");
        Session.setDetails(app, session);
        // Returns the id from the login response, which the tests use to look up the account on
        // the server.
        return session.getUser_id();
    }
}
