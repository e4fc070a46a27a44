package com.garrelix.AWS;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The start command's host (not a test; README "Start"): starts the replacement server (port from
 * the system property "port", default 8080) with the office's notices, launches the launcher
 * screen with the real application, lets the splash delay pass and prints each screen shown with
 * the texts on it. It plays the phone: the manifest's permissions are granted as a person tapping
 * Allow would, and the screens opened are kept as a stack (a finished one gives its result to the
 * one beneath, which is shown again). A person drives it further with the system property "steps",
 * separated by ";": "click ID", "type ID TEXT" (a text field or its TextInputLayout), "pick TEXT"
 * (the row of the list dialog on top), "wait SECONDS", "back", "start SCREEN" (a declared screen
 * by its class name, as a launcher shortcut) and "relaunch" (the app opened again, the saved
 * session kept). A click or text goes to the dialog on top when one shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** An opened screen, with the intent and request code it was started with. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final IntentForResult started;
        boolean resumed = true;

        Screen(ActivityController<? extends Activity> controller, IntentForResult started) {
            this.controller = controller;
            this.started = started;
        }
    }

    /** The opened screens, the top one first. */
    private final Deque<Screen> stack = new ArrayDeque<>();
    private Dialog shown;

    @BeforeClass
    public static void startServer() {
        Drive.server(Integer.getInteger("port", 8080)).addOfficeNotices();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        launch();
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] word = step.trim().split(" ", 3);
            if (word[0].isEmpty())
                continue;
            System.out.println("> " + step.trim());
            if (word[0].equals("wait"))
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(word[1])));
            else if (word[0].equals("back"))
                top().onBackPressed();
            else if (word[0].equals("click"))
                view(word[1]).performClick();
            else if (word[0].equals("type"))
                field(view(word[1])).setText(word.length > 2 ? word[2] : "");
            else if (word[0].equals("pick"))
                Drive.pickRow(ShadowDialog.getLatestDialog(), step.trim().substring("pick ".length()));
            else if (word[0].equals("start"))
                top().startActivity(new Intent().setClassName(app, app.getPackageName() + "." + word[1]));
            else if (word[0].equals("relaunch")) {
                while (!stack.isEmpty())
                    close(stack.pop());
                launch();
            }
            settle();
        }
    }

    /** Opens the launcher screen as the launcher does and lets the splash delay pass. */
    private void launch() {
        show(new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class), null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
    }

    private Activity top() {
        return stack.peek().controller.get();
    }

    private View view(String name) {
        int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return view != null ? view : top().findViewById(id);
    }

    /** The text field itself, or the one a TextInputLayout wraps. */
    private static TextView field(View view) {
        return view instanceof TextInputLayout ? ((TextInputLayout) view).getEditText() : (TextView) view;
    }

    /** Lets requests and timers run until no screen opens or finishes, then shows a new dialog. */
    private void settle() {
        do {
            for (int i = 0; i < 40; i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    return;
                }
            }
        } while (open() | closeFinished());
        if (stack.isEmpty())
            System.out.println("== The app is closed");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog != shown) {
            shown = dialog;
            System.out.println("== Dialog");
            System.out.print(Drive.texts(dialog));
        }
    }

    /**
     * Opens what was started, in the order it was started: the app's screens onto the stack (a
     * new task or a cleared top closes the screens it replaces), another app's intent printed.
     */
    private boolean open() {
        ShadowApplication started = shadowOf(RuntimeEnvironment.getApplication());
        List<IntentForResult> intents = new ArrayList<>();
        for (IntentForResult next = started.getNextStartedActivityForResult(); next != null; next = started.getNextStartedActivityForResult())
            intents.add(0, next);
        started.clearNextStartedActivities();
        for (IntentForResult next : intents) {
            ComponentName name = next.intent.getComponent();
            if (name == null || !name.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                System.out.println("== Intent: " + next.intent);
                continue;
            }
            if ((next.intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0)
                while (!stack.isEmpty())
                    close(stack.pop());
            if ((next.intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                    && stack.stream().anyMatch(s -> s.controller.get().getClass().getName().equals(name.getClassName()))) {
                Activity closed;
                do
                    closed = close(stack.pop());
                while (!closed.getClass().getName().equals(name.getClassName()));
            }
            show(next.intent, next);
        }
        return !intents.isEmpty();
    }

    /**
     * Closes the screens that finished; the one beneath a finished screen started for a result
     * receives that result, and the screen left on top is shown again.
     */
    private boolean closeFinished() {
        boolean closed = false;
        List<Screen> screens = new ArrayList<>(stack);
        for (int i = 0; i < screens.size(); i++) {
            Screen screen = screens.get(i);
            if (!screen.controller.get().isFinishing())
                continue;
            stack.remove(screen);
            Activity finished = close(screen);
            if (i + 1 < screens.size() && screen.started != null && screen.started.requestCode >= 0)
                shadowOf(screens.get(i + 1).controller.get()).receiveResult(screen.started.intent,
                        shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            closed = true;
        }
        if (!stack.isEmpty() && !stack.peek().resumed) {
            stack.peek().controller.restart().resume();
            stack.peek().resumed = true;
            print();
        }
        return closed;
    }

    /** Stops the screen on top and shows the intent's screen over it. */
    private void show(Intent intent, IntentForResult started) {
        if (!stack.isEmpty() && stack.peek().resumed) {
            stack.peek().controller.pause().stop();
            stack.peek().resumed = false;
        }
        stack.push(new Screen(Drive.launch(intent), started));
        print();
    }

    /** Ends a screen taken off the stack (paused, stopped, destroyed); returns its activity. */
    private static Activity close(Screen screen) {
        if (screen.resumed)
            screen.controller.pause().stop();
        return screen.controller.destroy().get();
    }

    private void print() {
        System.out.println("== Screen: " + top().getClass().getSimpleName());
        System.out.print(Drive.texts(top().getWindow().getDecorView()));
    }
}
