/*
 * Checks how the app opens under Robolectric. With no saved session, the Splash screen closes and
 * opens Login with the Home and Business popup shown and Log in disabled. A Splash screen that is
 * left before its start-up delay ends starts no screen.
 */
package com.garrelix.AWS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startServer() {
        // Port 0 takes a free port. The server starts before any screen is created, so its base
        // URL is already in the system properties when the app reads them.
        Drive.server(0);
    }

    @Test
    public void splashWithoutSessionOpensLoginWithHomeOrBusinessChoice() {
        SplashActivity splash = Drive.splash();

        Activity login = Drive.next(splash);

        assertTrue(login instanceof LogInActivity);
        assertTrue(splash.isFinishing());
        assertEquals(View.VISIBLE, login.findViewById(R.id.popup_layout).getVisibility());
        assertTrue(login.findViewById(R.id.bt_home).isShown());
        assertTrue(login.findViewById(R.id.bt_business).isShown());
        assertEquals(false, login.findViewById(R.id.btLogIN).isEnabled());
    }

    @Test
    public void leavingDuringTheSplashDelayOpensNothing() {
        ActivityController<SplashActivity> splash = Drive.launch(SplashActivity.class, new Intent());

        // The pause comes before the three-second delay that Drive.splash waits out. Idling past
        // that delay then shows that the delayed step starts nothing once the screen has been
        // left, and that the screen still finishes.
        splash.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(splash.get().isFinishing());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
