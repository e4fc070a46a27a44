package com.garrelix.AWS;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.garrelix.server.ReplacementServer;
import com.garrelix.settings.Session;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the app under Robolectric for the tests and the start command: the replacement server,
 * screens started one from another, the main looper pumped while requests are on the wire, and
 * the steps the tests share (logging in, typing, picking a state).
 */
public final class Drive {

    private static ReplacementServer server;

    private Drive() {
    }

    /**
     * Starts the replacement server once per run (on the given port, 0 for a free one) and points
     * Config's base URL and zip service at it. Call before the application is created (@BeforeClass).
     */
    public static synchronized ReplacementServer server(int port) {
        if (server == null) {
            try {
                server = new ReplacementServer(port);
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        // A test class with its own shadows runs in another sandbox with its own server.
        System.setProperty("aws.base.url", server.baseUrl());
        System.setProperty("aws.zip.url", server.baseUrl().replace("/api/", "/us/"));
        return server;
    }

    /** Runs the main looper until the condition holds, letting clocks and background threads move. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > deadline)
                throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Creates and shows a screen, after the manifest's start-up providers a device would run. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return launch(type, intent).get();
    }

    /** As start, returning the screen's controller for a host that moves it through its lifecycle. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty())
            Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.garrelix.AWS.firebaseinitprovider");
        if (!FacebookSdk.isInitialized())
            Robolectric.setupContentProvider(FacebookInitProvider.class, "com.garrelix.AWS.FacebookInitProvider");
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** As launch, for the screen that the intent names. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> launch(Intent intent) {
        try {
            return launch((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until the activity starts another of the app's screens, then creates and shows that
     * one. The started intents are taken newest first, so a system intent started earlier (the
     * Dashboard's permission prompt) is passed over, not taken for the next screen.
     */
    public static Activity next(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null
                && shadowOf(from).peekNextStartedActivity().getComponent() != null);
        return launch(shadowOf(from).getNextStartedActivity()).get();
    }

    /** Starts the Splash screen and lets its start-up delay pass. */
    public static SplashActivity splash() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    /** Opens the Login screen and logs in there (see the other logIn). */
    public static LogInActivity logIn(int homeOrBusinessButton, String email, String password) {
        return logIn(start(LogInActivity.class, new Intent()), homeOrBusinessButton, email, password);
    }

    /** On the Login screen: clicks the Home or Business choice, enters e-mail and password, clicks Log in. */
    public static LogInActivity logIn(LogInActivity login, int homeOrBusinessButton, String email, String password) {
        login.findViewById(homeOrBusinessButton).performClick();
        ((EditText) login.findViewById(R.id.etUsername)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btLogIN).performClick();
        return login;
    }

    /**
     * Signs in on the server as the login screens do (posts the body to the endpoint), saves the
     * AuthToken it answers as the session's and returns the answer's data.
     */
    public static JSONObject signInOnServer(ReplacementServer on, String endpoint, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(on.baseUrl() + endpoint).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        JSONObject data = new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getJSONObject("data");
        Session.setAuthToken(RuntimeEnvironment.getApplication(), connection.getHeaderField("AuthToken"));
        return data;
    }

    /** Focuses the activity's text field and types the text into it one character at a time. */
    public static void type(Activity activity, int id, String text) {
        type((EditText) activity.findViewById(id), text);
    }

    /** Focuses the text field and types the text into it one character at a time, as a keyboard does. */
    public static void type(TextView field, String text) {
        field.requestFocus();
        for (char c : text.toCharArray())
            field.append(String.valueOf(c));
    }

    /** Clicks the first shown view under the root showing the text, or the clickable view that holds it. */
    public static boolean tap(View view, String text) {
        if (view.getVisibility() != View.VISIBLE)
            return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.isClickable() && view.getParent() instanceof View)
                view = (View) view.getParent();
            return view.performClick();
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (tap(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    /** A finger's stroke across the view: down, ten moves, up. */
    public static void draw(View view) {
        long t = SystemClock.uptimeMillis();
        float w = view.getWidth(), h = view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 10, h / 2, 0));
        for (int i = 1; i <= 10; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, w / 10 + i * w / 13, h / 2 + (i % 2 == 0 ? h : -h) / 4, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, w * 9 / 10, h / 2, 0));
    }

    /** Clicks the activity's state field and, in the list dialog it opens, the state's row; returns that dialog. */
    public static Dialog pickState(Activity activity, String state) {
        activity.findViewById(R.id.etState).performClick();
        return pickRow(dialog(), state);
    }

    /** In the app's list dialog, clicks the row showing the text; returns the dialog. */
    public static Dialog pickRow(Dialog dialog, String text) {
        RecyclerView list = dialog.findViewById(R.id.rv_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int position = i;
            list.scrollToPosition(position);
            waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            if (text.contentEquals(((TextView) row.findViewById(R.id.tv_name)).getText())) {
                row.performClick();
                return dialog;
            }
        }
        throw new AssertionError(text + " not in the list");
    }

    /** The dialog shown last, once it is showing. */
    public static Dialog dialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The message dialog shown last (not a progress dialog), once it is showing. */
    public static Dialog messageDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return ShadowDialog.getLatestDialog();
    }

    /** The message line of the app's message dialog. */
    public static String messageText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString();
    }

    /** The texts of the visible text views in the dialog, one per line. */
    public static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** The texts of the visible text views under the view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }
}
