package com.garrelix.AWS;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garrelix.server.ReplacementServer;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerGlobal;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The start command's host (not a test; README "Start"): starts the replacement server (port from
 * the system property "port", default 8080) with the office's notices, launches the launcher
 * screen with the real application, lets the splash delay pass and prints each screen shown with
 * the texts on it. It plays the phone: the manifest's permissions are granted as a person tapping
 * Allow would, the screens opened are kept as a stack (a finished one gives its result to the one
 * beneath, which is shown again), the camera and recorder hand the app the files the person names
 * and another app started for a result answers with one. A person drives it further with the
 * system property "steps", separated by ";": "click ID", "type ID TEXT" (a text field or its
 * TextInputLayout), "pick TEXT" (the row of the open dropdown or list dialog, else the view showing
 * TEXT), "wait SECONDS", "back", "start SCREEN" (a declared screen by its class name, as a launcher
 * shortcut), "relaunch" (the app opened again, the saved session kept), "photo FILE" (the JPEG the
 * camera sees from now on), "video FILE" (the MP4 the recorder films from now on), "answer FILE"
 * (the other app started for a result, the gallery, picks the file), "drag ID N TARGET" (the Nth
 * item of ID long-pressed and dropped on TARGET), "draw ID" (a finger's stroke across the view)
 * and "mailed ID EMAIL" (types the code the server last mailed to EMAIL). A click or text goes to
 * the dialog on top when one shows. Field errors and toasts that a step brings up are printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PhoneCamera.class, StartApp.PhoneRecorder.class})
public class StartApp {

    /** The phone's camera: a picture is the JPEG the person named ("photo FILE"), when one is named. */
    @Implements(Camera.class)
    public static class PhoneCamera extends ShadowCamera {
        static byte[] seen;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            byte[] picture = seen;
            super.takePicture(shutter, raw, jpeg == null || picture == null ? jpeg
                    : (data, camera) -> jpeg.onPictureTaken(picture.clone(), camera));
        }
    }

    /**
     * The phone's recorder: on stop the output file holds the MP4 the person named ("video FILE").
     * Robolectric decodes no video, so the media decoder's answers for that file are the recorded
     * size and time and a plain grey frame of that size.
     */
    @Implements(MediaRecorder.class)
    public static class PhoneRecorder extends ShadowMediaRecorder {
        static File filmed;
        private long startedAt;

        @Implementation
        @Override
        protected void start() {
            super.start();
            startedAt = SystemClock.uptimeMillis();
        }

        @Implementation
        @Override
        protected void stop() {
            super.stop();
            String path = getOutputPath();
            if (filmed == null || path == null)
                return;
            try {
                Files.copy(filmed.toPath(), new File(path).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            long millis = SystemClock.uptimeMillis() - startedAt;
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(getVideoWidth()));
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(getVideoHeight()));
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
            Bitmap frame = Bitmap.createBitmap(getVideoWidth(), getVideoHeight(), Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
            ShadowMediaMetadataRetriever.addFrame(path, millis * 1000 / 2, frame);
        }
    }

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
    /** The other app's intent that the app waits on for a result, and the screen that started it. */
    private IntentForResult asked;
    private Activity askedBy;
    private int answers;

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = Drive.server(Integer.getInteger("port", 8080));
        server.addOfficeNotices();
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
            if (stack.isEmpty() && !word[0].equals("wait") && !word[0].equals("relaunch")) {
                System.out.println("== The app is closed");
                continue;
            }
            String rest = step.trim().substring(word[0].length()).trim();
            Set<String> errorsBefore = errors();
            int toastsBefore = ShadowToast.shownToastCount();
            try {
                step(word, rest);
            } catch (IllegalArgumentException | IOException e) {
                System.out.println("== " + e);
            }
            settle();
            for (String error : errors())
                if (!errorsBefore.contains(error))
                    System.out.println("== Error: " + error);
            if (ShadowToast.shownToastCount() > toastsBefore)
                System.out.println("== Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Carries out one step: its first words split off, and all after its name. */
    private void step(String[] word, String rest) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        if (word[0].equals("wait"))
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(word[1])));
        else if (word[0].equals("back"))
            top().onBackPressed();
        else if (word[0].equals("click"))
            view(word[1]).performClick();
        else if (word[0].equals("type"))
            retype(field(view(word[1])), word.length > 2 ? word[2] : "");
        else if (word[0].equals("pick"))
            pick(rest);
        else if (word[0].equals("start"))
            top().startActivity(new Intent().setClassName(app, app.getPackageName() + "." + word[1]));
        else if (word[0].equals("relaunch")) {
            while (!stack.isEmpty())
                close(stack.pop());
            launch();
        } else if (word[0].equals("photo"))
            PhoneCamera.seen = Files.readAllBytes(new File(rest).toPath());
        else if (word[0].equals("video"))
            PhoneRecorder.filmed = new File(rest);
        else if (word[0].equals("answer"))
            answer(new File(rest));
        else if (word[0].equals("drag"))
            drag(((ViewGroup) view(word[1])).getChildAt(Integer.parseInt(rest.split(" ")[1]) - 1), view(rest.split(" ")[2]));
        else if (word[0].equals("draw"))
            Drive.draw(view(word[1]));
        else if (word[0].equals("mailed"))
            retype(field(view(word[1])), String.valueOf(server.lastOtp(server.userId(word[2]))));
    }

    /** Clears the field and types the text into it a key at a time, as a keyboard does. */
    private static void retype(TextView field, String text) {
        field.setText("");
        Drive.type(field, text);
    }

    /**
     * Picks the row showing the text in the open dropdown or in the app's list dialog on top, or
     * else clicks the view that shows the text (a calendar's day, its "<" and ">").
     */
    private void pick(String text) {
        AbsListView dropdown = dropdown();
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean onDialog = dialog != null && dialog.isShowing();
        if (dropdown != null) {
            ListAdapter rows = dropdown.getAdapter();
            for (int i = 0; i < rows.getCount(); i++)
                if (Drive.texts(rows.getView(i, null, dropdown)).trim().equals(text)) {
                    dropdown.performItemClick(dropdown.getChildAt(i - dropdown.getFirstVisiblePosition()), i, rows.getItemId(i));
                    return;
                }
        } else if (onDialog && dialog.findViewById(R.id.rv_list) != null) {
            Drive.pickRow(dialog, text);
            return;
        } else if (Drive.tap(onDialog ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView(), text))
            return;
        System.out.println("== Nothing shows " + text);
    }

    /** The list in the window shown last when that is a popup over a screen (an open dropdown), or null. */
    private static AbsListView dropdown() {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View newest = windows.isEmpty() ? null : windows.get(windows.size() - 1);
        if (newest == null || !(newest.getLayoutParams() instanceof WindowManager.LayoutParams))
            return null;
        int type = ((WindowManager.LayoutParams) newest.getLayoutParams()).type;
        return type < WindowManager.LayoutParams.FIRST_SUB_WINDOW || type > WindowManager.LayoutParams.LAST_SUB_WINDOW
                ? null : list(newest);
    }

    private static AbsListView list(View view) {
        if (view instanceof AbsListView)
            return (AbsListView) view;
        AbsListView found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            found = list(((ViewGroup) view).getChildAt(i));
        return found;
    }

    /** The other app started for a result answers with the file, as a content address it serves. */
    private void answer(File file) throws IOException {
        if (asked == null) {
            System.out.println("== No other app waits for an answer");
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        Uri picked = Uri.parse("content://media/external/images/media/" + ++answers);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(bytes));
        shadowOf(askedBy).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(picked));
        asked = null;
    }

    /**
     * As a finger does: long-presses the item, which starts the app's drag, then moves it to the
     * target's middle and lets go, the window's drag events going through the view tree.
     */
    private static void drag(View item, View target) {
        item.performLongClick();
        ViewRootImpl window = item.getViewRootImpl();
        int[] from = middle(item);
        int[] to = middle(target);
        ClipData clip = ShadowWindowManagerGlobal.getLastDragClipData();
        ClipDescription description = clip == null ? null : clip.getDescription();
        int[][] moves = {{DragEvent.ACTION_DRAG_STARTED, from[0], from[1]}, {DragEvent.ACTION_DRAG_LOCATION, from[0], from[1]},
                {DragEvent.ACTION_DRAG_LOCATION, to[0], to[1]}, {DragEvent.ACTION_DROP, to[0], to[1]},
                {DragEvent.ACTION_DRAG_ENDED, to[0], to[1]}};
        for (int[] move : moves) {
            window.dispatchDragEvent(DragEvent.obtain(move[0], move[1], move[2], 0, 0, 0, null,
                    description, move[0] == DragEvent.ACTION_DROP ? clip : null, null, null, move[0] == DragEvent.ACTION_DRAG_ENDED));
            shadowOf(getMainLooper()).idle();
        }
    }

    /** The view's middle in its window. */
    private static int[] middle(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[]{at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    /** The field errors shown on the screen on top and its dialog, each with its view's id. */
    private Set<String> errors() {
        Set<String> errors = new LinkedHashSet<>();
        if (!stack.isEmpty())
            errors(top().getWindow().getDecorView(), errors);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing())
            errors(dialog.getWindow().getDecorView(), errors);
        return errors;
    }

    private static void errors(View view, Set<String> errors) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        CharSequence error = view instanceof TextInputLayout ? ((TextInputLayout) view).getError()
                : view instanceof TextView ? ((TextView) view).getError() : null;
        if (error != null) {
            String name;
            try {
                name = view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                name = "field";
            }
            errors.add(name + ": " + error);
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                errors(((ViewGroup) view).getChildAt(i), errors);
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
        view = view != null ? view : top().findViewById(id);
        if (view == null)
            throw new IllegalArgumentException("nothing on the screen has the id " + name);
        return view;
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
                if (next.requestCode >= 0) {
                    asked = next;
                    askedBy = top();
                }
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
