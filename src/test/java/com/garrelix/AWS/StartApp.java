package com.garrelix.AWS;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start command's host (not a test; README "Start"): starts the replacement server on
 * port 8080, launches the launcher screen with the real application, lets the splash delay pass
 * and prints each screen shown with the texts on it. A person drives it further with the system
 * property "steps": "click ID", "type ID TEXT" (a text field or its TextInputLayout), "wait SECONDS" or "back", separated by ";"; a click
 * or text goes to the dialog on top when one shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    static {
        Drive.server(Integer.getInteger("port", 8080));
    }

    private Activity screen;
    private Dialog shown;

    @Test
    public void start() {
        screen = Drive.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        print();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] word = step.trim().split(" ", 3);
            if (word[0].isEmpty())
                continue;
            System.out.println("> " + step.trim());
            if (word[0].equals("wait"))
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(word[1])));
            else if (word[0].equals("back"))
                screen.onBackPressed();
            else if (word[0].equals("click"))
                view(word[1]).performClick();
            else if (word[0].equals("type"))
                field(view(word[1])).setText(word.length > 2 ? word[2] : "");
            settle();
        }
    }

    private View view(String name) {
        int id = screen.getResources().getIdentifier(name, "id", screen.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return view != null ? view : screen.findViewById(id);
    }

    /** The text field itself, or the one a TextInputLayout wraps. */
    private static TextView field(View view) {
        return view instanceof TextInputLayout ? ((TextInputLayout) view).getEditText() : (TextView) view;
    }

    /** Lets requests and timers run, then shows what opened: a screen, another app's intent, a dialog. */
    private void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return;
            }
        }
        Intent next = shadowOf(screen).peekNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            screen = Drive.next(screen);
            print();
            settle();
        } else if (next != null) {
            System.out.println("== Intent: " + shadowOf(screen).getNextStartedActivity());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog != shown) {
            shown = dialog;
            System.out.println("== Dialog");
            System.out.print(Drive.texts(dialog));
        }
    }

    private void print() {
        System.out.println("== Screen: " + screen.getClass().getSimpleName());
        System.out.print(Drive.texts(screen.getWindow().getDecorView()));
    }
}
