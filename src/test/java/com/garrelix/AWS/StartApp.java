package com.garrelix.AWS;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start command's host (not a test; README "Start"): starts the replacement server on
 * port 8080, launches the launcher screen with the real application, lets the splash delay pass
 * and prints each screen shown with the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    static {
        Drive.server(Integer.getInteger("port", 8080));
    }

    @Test
    public void start() {
        Activity screen = Drive.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        print(screen);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        print(Drive.next(screen));
    }

    private static void print(Activity screen) {
        System.out.println("== Screen: " + screen.getClass().getSimpleName());
        System.out.print(Drive.texts(screen.getWindow().getDecorView()));
    }
}
