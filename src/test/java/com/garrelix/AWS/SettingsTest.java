/*
 * Opens SettingsActivity with a session saved before each test and checks where each control
 * leads: the menu items and terms page, the call, text and browse footer, sign out, and back with
 * and without open_from_push. clickAndNext clicks a view and takes the intent it started without
 * launching it, while Drive.next is used where the started screen itself is inspected. The saved
 * session supplies the admin numbers and the server root URL that the footer and the terms page
 * use.
 */
package com.garrelix.AWS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.garrelix.server.ReplacementServer;
import com.garrelix.settings.Session;
import com.garrelix.settings.SessionModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = Drive.server(0);
    }

    /**
     * Runs before every test, so each starts signed in as user 7 with a non-empty auth token.
     */
    @Before
    public void savedSession() {
        SessionModel model = new SessionModel();
        model.setUser_id(7);
        model.setFirst_name("Dana");
        model.setEmail("dana@example.com");
        model.setAdminCall("+15550100100");
        model.setAdminSMS("+15550100101");
        // Pointing the general URL at this server makes browse open its root and terms load its
        // terms path.
        model.setGeneralUrl(server.rootUrl());
        Session.setDetails(RuntimeEnvironment.getApplication(), model);
        Session.setAuthToken(RuntimeEnvironment.getApplication(), "t");
    }

    @Test
    public void eachItemOpensItsScreen() {
        SettingsActivity settings = settings(false);

        // Each menu item starts the named activity class.
        assertEquals(MemberPointsAndRewardsActivity.class.getName(), clickAndNext(settings, R.id.tvVipMemberPointsRewards).getComponent().getClassName());
        assertEquals(ActivityNotice.class.getName(), clickAndNext(settings, R.id.tvNotice).getComponent().getClassName());
        assertEquals(ActivityTutorial.class.getName(), clickAndNext(settings, R.id.tutorial).getComponent().getClassName());
        settings.findViewById(R.id.tvTermsConditions).performClick();
        Activity terms = Drive.next(settings);
        assertEquals(server.rootUrl() + "terms", shadowOf((WebView) terms.findViewById(R.id.wvTerms)).getLastLoadedUrl());
    }

    @Test
    public void footerCallsTextsAndBrowses() {
        SettingsActivity settings = settings(false);

        settings.findViewById(R.id.ivCall).performClick();
        // Calling asks in a dialog first; confirming it starts the dial intent.
        Drive.dialog().findViewById(R.id.btTop).performClick();
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getScheme());
        assertEquals("+15550100100", dial.getData().getSchemeSpecificPart());
        // The dial and SMS numbers are the admin numbers saved in the session.
        Intent sms = clickAndNext(settings, R.id.ivMessage);
        assertEquals("sms", sms.getScheme());
        assertEquals("+15550100101", sms.getData().getSchemeSpecificPart());
        Intent browse = clickAndNext(settings, R.id.ivBrowse);
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(server.rootUrl(), browse.getDataString());
    }

    @Test
    public void signOutClearsTheSessionAndOpensLogin() {
        SettingsActivity settings = settings(false);

        settings.findViewById(R.id.tvSignOut).performClick();

        // Sign out leaves no session and an empty token, finishes settings and opens login.
        assertFalse(Session.check(settings));
        assertEquals("", Session.getAuthToken(settings));
        assertTrue(settings.isFinishing());
        assertTrue(Drive.next(settings) instanceof LogInActivity);
    }

    @Test
    public void backClosesSettingsOrOpensTheDashboardWhenOpenedFromAPush() {
        SettingsActivity fromDashboard = settings(false);
        fromDashboard.findViewById(R.id.ivBack).performClick();
        assertTrue(fromDashboard.isFinishing());
        // Opened normally, back only finishes the screen and starts nothing.
        assertNull(shadowOf(fromDashboard).getNextStartedActivity());

        SettingsActivity fromPush = settings(true);
        fromPush.findViewById(R.id.ivBack).performClick();
        assertTrue(fromPush.isFinishing());
        // Opened from a push, back also starts the dashboard.
        assertEquals(DashboardActivity.class.getName(), shadowOf(fromPush).getNextStartedActivity().getComponent().getClassName());
    }

    private static SettingsActivity settings(boolean openFromPush) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        intent.putExtra("open_from_push", openFromPush);
        return Drive.start(SettingsActivity.class, intent);
    }

    private static Intent clickAndNext(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call sees
        // the next one.
        return shadowOf(activity).getNextStartedActivity();
    }
}
