/*
 * Tests the notices screen against real server data. The first test adds two notices to the shared
 * server, signs in, and checks that the list shows them newest first and clears the notification
 * flag. The second needs a server with no notices at all, because the shared one keeps notices
 * from every test. It starts its own server, points the app at it by changing aws.base.url and
 * re-running Config.setValues, and restores both when done.
 */
package com.garrelix.AWS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrelix.server.ReplacementServer;
import com.garrelix.settings.Config;
import com.garrelix.settings.Session;
import com.garrelix.settings.SessionModel;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = Drive.server(0);
    }

    @Test
    public void noticesFromTheServerAreListedNewestFirst() throws Exception {
        // The notices are added in this order, so the list must show them in reverse.
        server.addNotice("Spring deal", "10% off any pickup this week.", null);
        server.addNotice("Holiday hours", "We are closed on Monday.", null);
        signIn(server, "gus.notices@example.com");
        // The flag is set first, so the last assertion can show that opening the list clears it.
        Session.setNotificationArrivedFlag(RuntimeEnvironment.getApplication(), true);

        ActivityNotice notices = Drive.start(ActivityNotice.class, new Intent().putExtra("open_from_push", false));
        RecyclerView list = notices.findViewById(R.id.rv_list);
        // The list is bound asynchronously; the wait lasts until both rows exist.
        Drive.waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null);

        assertEquals("Holiday hours", title(list, 0));
        assertEquals("Spring deal", title(list, 1));
        assertEquals("We are closed on Monday.",
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvMessage)).getText().toString());
        assertFalse(Session.checkNotificationArrived(notices));
    }

    @Test
    public void anEmptyNoticeListShowsNoRows() throws Exception {
        // The shared server keeps the notices of every test in the run, so a server with none answers here.
        ReplacementServer fresh = new ReplacementServer(0);
        fresh.start();
        // The old base URL is kept so the shared server can be restored after this test.
        String base = System.getProperty("aws.base.url");
        try {
            System.setProperty("aws.base.url", fresh.baseUrl());
            // Config.setValues is re-run after each property change so the app's configuration
            // follows the new base URL.
            Config.setValues();
            signIn(fresh, "hal.empty@example.com");

            ActivityNotice notices = Drive.start(ActivityNotice.class, new Intent());
            RecyclerView list = notices.findViewById(R.id.rv_list);
            Drive.waitFor(() -> list.getAdapter() != null);

            assertEquals(0, list.getAdapter().getItemCount());
            assertEquals(0, list.getChildCount());
            // The screen's latest dialog must no longer be showing once the empty list has loaded.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // The finally block runs even when an assertion fails, so later tests go back to the
            // shared server; the fresh server is stopped only after the app is pointed away from
            // it.
            System.setProperty("aws.base.url", base);
            Config.setValues();
            fresh.stop();
        }
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvTitle)).getText().toString();
    }

    /** Signs in on the server as the login screen does and saves the session it saves. */
    private static void signIn(ReplacementServer on, String email) throws Exception {
        on.addCustomer(email, "secret123", "Gus");
        JSONObject data = Drive.signInOnServer(on, "login", new JSONObject().put("email", email).put("password", "secret123"));
        SessionModel session = new SessionModel();
        session.setUser_id(data.getInt("user_id"));
        // Only the user id is saved; the notices screen needs nothing more from the session.
        Session.setDetails(RuntimeEnvironment.getApplication(), session);
    }
}
