/*
 * Drives the Dashboard for a signed-in home customer. One test fills the image stack with photos,
 * a gallery pick and one video up to their limits, drags one photo to the drop box and sends the
 * items still selected. Another opens the first-entry tutorial and each footer action. Two tests
 * leave the screen while it is recording. Every test starts from the session and permissions set
 * in the @Before method.
 */
package com.garrelix.AWS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrelix.model.AttachmentModel;
import com.garrelix.settings.Session;
import com.garrelix.settings.SessionModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @BeforeClass
    public static void startServer() {
        // Starts the shared server before the application, as Drive.server requires.
        Drive.server(0);
    }

    @Before
    public void signedInCustomerWithPermissions() {
        Context app = RuntimeEnvironment.getApplication();
        // These permissions are granted before each test, so the camera, recording, notification
        // and gallery paths run without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.READ_MEDIA_IMAGES);
        SessionModel session = new SessionModel();
        session.setUser_id(7);
        // Only the first word of this name is expected on screen ("Ann"). The 120 points show as
        // "120 POINTS", and the two admin numbers and the general URL are what the footer test
        // checks.
        session.setFirst_name("Ann Lee");
        session.setLoyalty_point(120);
        session.setAdminCall("+15550100100");
        session.setAdminSMS("+15550100101");
        session.setGeneralUrl("http://localhost:8080/");
        // The 30-second clip length is why the recording tests idle for 40 seconds.
        session.setVideo_duration(30);
        Session.setUserType(app, "normal");
        Session.setDetails(app, session);
    }

    @Test
    public void photosGalleryPickAndOneVideoStackUpToFiveThenDropOneAndSendTheSelected() {
        DashboardActivity dashboard = Drive.start(DashboardActivity.class, new Intent());
        ViewGroup stack = dashboard.findViewById(R.id.gvImageStack);
        View capture = dashboard.findViewById(R.id.ivCapture);
        View record = dashboard.findViewById(R.id.ivRecord);
        assertEquals("Ann", ((TextView) dashboard.findViewById(R.id.tvName)).getText().toString());
        assertEquals("120 POINTS", ((TextView) dashboard.findViewById(R.id.tvPoint)).getText().toString());

        // The stack is checked by visible items, so each wait holds until the new item is actually
        // shown.
        capture.performClick();
        Drive.waitFor(() -> shown(stack) == 1);

        dashboard.findViewById(R.id.ivGallery).performClick();
        Intent pick = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/12");
        shadowOf(dashboard.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(dashboard).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Drive.waitFor(() -> shown(stack) == 2);

        record.performClick();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.tvRec).getVisibility());
        // Recording is stopped only after the button is enabled again. The second click ends the
        // clip, which becomes the third item. The third click asks for another video, which the
        // one-video limit refuses.
        Drive.waitFor(record::isEnabled);
        record.performClick();
        Drive.waitFor(() -> shown(stack) == 3);
        Drive.waitFor(record::isEnabled);
        record.performClick();
        assertTrue(Drive.texts(Drive.dialog()).contains("Maximum number of videos: 1"));
        Drive.dialog().dismiss();

        capture.performClick();
        Drive.waitFor(() -> shown(stack) == 4);
        capture.performClick();
        Drive.waitFor(() -> shown(stack) == 5);
        // At five items the capture button is disabled. performClick still runs a disabled view's
        // click listener, so the next click shows the pictures limit, and the stack stays at five.
        assertFalse(capture.isEnabled());
        capture.performClick();
        assertTrue(Drive.texts(Drive.dialog()).contains("Maximum number of pictures: 5"));
        Drive.dialog().dismiss();
        assertEquals(5, stack.getChildCount());

        View firstPhoto = stack.getChildAt(0);
        View dropBox = dashboard.findViewById(R.id.ivDropBox);
        // The long click starts the drag. The drop box is then sent the drag events by hand, each
        // carrying the photo as local state. The drop removes the photo, which takes the stack
        // from 5 to 4 and enables capture again.
        firstPhoto.performLongClick();
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED})
            dropBox.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(firstPhoto).build());
        assertEquals(4, stack.getChildCount());
        assertEquals(-1, stack.indexOfChild(firstPhoto));
        assertTrue(capture.isEnabled());

        // After the removal, the gallery pick is first in the stack. Clicking it leaves it out of
        // what is sent: the expected list below holds only the video and the two later photos.
        View galleryPhoto = stack.getChildAt(0);
        galleryPhoto.performClick();
        dashboard.findViewById(R.id.ivSend).performClick();

        Intent send = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SendForQuoteActivity.class.getName(), send.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<AttachmentModel> sent = (ArrayList<AttachmentModel>) send.getSerializableExtra("DATA");
        View video = stack.getChildAt(1);
        // The video gives two entries, its clip as type 2 and its thumbnail as type 1. So three
        // sent items make four entries, listed in stack order.
        assertEquals(Arrays.asList(
                        "2 " + video.getTag(R.string.TAG_URI), "1 " + video.getTag(R.string.TAG_THUMBNAIL_URI),
                        "1 " + stack.getChildAt(2).getTag(R.string.TAG_URI), "1 " + stack.getChildAt(3).getTag(R.string.TAG_URI)),
                describe(sent));
    }

    @Test
    public void firstEntryShowsTheTutorialThenTheFooterCallsTextsAndOpensNoticesSettingsAndTheWebsite() {
        // The "first" value of IsFirst makes the Dashboard start the tutorial.
        DashboardActivity dashboard = Drive.start(DashboardActivity.class,
                new Intent().putExtra("IsFirst", "first"));

        Activity tutorial = Drive.next(dashboard);
        assertTrue(tutorial instanceof ActivityTutorial);
        // Six clicks move the tutorial from its first page to its last one. The seventh click,
        // below, closes it and stores IsfirstTime in the "junkShot" preferences.
        for (int page = 1; page < 7; page++)
            tutorial.findViewById(R.id.btn_ok).performClick();
        assertTrue(Drive.texts(tutorial.getWindow().getDecorView()).startsWith("You're just a few Photos away"));
        tutorial.findViewById(R.id.btn_ok).performClick();
        assertTrue(tutorial.isFinishing());
        assertTrue(tutorial.getSharedPreferences("junkShot", Context.MODE_PRIVATE).getBoolean("IsfirstTime", false));

        dashboard.findViewById(R.id.ivCall).performClick();
        Dialog confirm = Drive.dialog();
        assertTrue(Drive.texts(confirm).contains("Call us toll free now?"));
        // The call button starts nothing until the confirmation is accepted. Only the top button
        // starts the dial intent.
        assertEquals(null, shadowOf(dashboard).peekNextStartedActivity());
        confirm.findViewById(R.id.btTop).performClick();
        Intent dial = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getScheme());
        assertEquals("+15550100100", dial.getData().getSchemeSpecificPart());

        dashboard.findViewById(R.id.ivMessage).performClick();
        Intent sms = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms", sms.getScheme());
        assertEquals("+15550100101", sms.getData().getSchemeSpecificPart());

        dashboard.findViewById(R.id.ivBrowse).performClick();
        assertEquals(ActivityNotice.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        dashboard.findViewById(R.id.ivSettings).performClick();
        assertTrue(Drive.next(dashboard) instanceof SettingsActivity);

        dashboard.findViewById(R.id.ivBroseWeb).performClick();
        Intent web = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://localhost:8080/", web.getDataString());
    }

    @Test
    public void leavingWhileRecordingKeepsTheClipEvenWithoutAThumbnail() throws Exception {
        ActivityController<DashboardActivity> controller = Drive.launch(DashboardActivity.class, new Intent());
        DashboardActivity dashboard = controller.get();
        ViewGroup stack = dashboard.findViewById(R.id.gvImageStack);
        // Starts a recording. The bytes written next are too few to take a frame from, so the clip
        // has no thumbnail.
        dashboard.findViewById(R.id.ivRecord).performClick();
        // What the recorder has written so far, too little to take a frame from.
        Files.write(((File) ReflectionHelpers.getField(dashboard, "videoFile")).toPath(), new byte[]{0, 0, 0, 24});

        // Pausing while recording must still add the clip. Idling 40 seconds, past the 30-second
        // limit, shows that no timer adds or changes anything later: one item stays, of type 2.
        controller.pause();
        Drive.waitFor(() -> shown(stack) == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));

        assertEquals(2, (int) stack.getChildAt(0).getTag(R.string.TAG_TYPE));
        assertEquals(1, stack.getChildCount());
    }

    @Test
    public void closingWhileRecordingLeavesNoTimerRunning() {
        ActivityController<DashboardActivity> controller = Drive.launch(DashboardActivity.class, new Intent());
        controller.get().findViewById(R.id.ivRecord).performClick();

        // Back press, then a full teardown while recording. After that the looper runs past the
        // clip limit, so any timer left running would fire on a destroyed screen.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));

        assertTrue(controller.get().isDestroyed());
    }

    /**
     * Counts only the visible children, so an item counts once it is shown, not as soon as it is
     * added.
     */
    private static int shown(ViewGroup stack) {
        int count = 0;
        for (int i = 0; i < stack.getChildCount(); i++)
            if (stack.getChildAt(i).getVisibility() == View.VISIBLE)
                count++;
        return count;
    }

    /**
     * Turns each attachment into "type uri", so the kinds and their order can be compared as one
     * list.
     */
    private static List<String> describe(List<AttachmentModel> attachments) {
        List<String> out = new ArrayList<>();
        for (AttachmentModel a : attachments)
            out.add(a.getType() + " " + a.getUri());
        return out;
    }
}
