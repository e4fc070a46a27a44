/*
 * Tests the zip code screen: a known code must start the quote form with the state and city the
 * test server gives for it and pass the attachments through, while an unknown code must show a
 * dialog and start nothing. The server is started once for the class. Before each test a session
 * for user 3 with a name and e-mail is saved on the application, so every test runs with the same
 * stored user.
 */
package com.garrelix.AWS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.garrelix.model.AttachmentModel;
import com.garrelix.settings.Session;
import com.garrelix.settings.SessionModel;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ZipCodeTest {

    @BeforeClass
    public static void startServer() {
        // BeforeClass runs this once, so both tests share one server.
        Drive.server(0);
    }

    @Before
    public void savedSession() {
        SessionModel model = new SessionModel();
        model.setUser_id(3);
        model.setFirst_name("Lee Park");
        model.setEmail("lee@example.com");
        Session.setDetails(RuntimeEnvironment.getApplication(), model);
    }

    @Test
    public void knownZipOpensTheOrderFormWithStateCityAndAttachments() {
        ArrayList<AttachmentModel> attachments = new ArrayList<>();
        AttachmentModel photo = new AttachmentModel();
        photo.setUri("file:///data/junk.jpg");
        photo.setType(1);
        attachments.add(photo);
        // The attachment list travels under the "DATA" extra; the same key must carry it on to the
        // next screen.
        ZipCodeActivity zipScreen = Drive.start(ZipCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZipCodeActivity.class).putExtra("DATA", attachments));

        enter(zipScreen, "32614");
        zipScreen.findViewById(R.id.btn_continue).performClick();

        // The next screen is not started by the time the click returns, so the test polls until a
        // started intent appears before reading it.
        Drive.waitFor(() -> shadowOf(zipScreen).peekNextStartedActivity() != null);
        Intent next = shadowOf(zipScreen).peekNextStartedActivity();
        assertEquals("Florida", next.getStringExtra("state"));
        assertEquals("Gainesville", next.getStringExtra("city"));
        // The entered zip is passed on under the "action" extra, not under a zip-named key.
        assertEquals("32614", next.getStringExtra("action"));
        assertEquals("file:///data/junk.jpg", ((ArrayList<AttachmentModel>) next.getSerializableExtra("DATA")).get(0).getUri());
        // The zip screen closes itself once the form is started, so back does not return to it.
        assertTrue(zipScreen.isFinishing());
        assertTrue(Drive.next(zipScreen) instanceof SendForQuoteActivity);
    }

    @Test
    public void unknownZipShowsItsMessageAndStays() {
        // An intent with no extras is enough here, since the refused path never forwards
        // attachments.
        ZipCodeActivity zipScreen = Drive.start(ZipCodeActivity.class, new Intent());

        enter(zipScreen, "99999");
        zipScreen.findViewById(R.id.btn_continue).performClick();

        Dialog dialog = Drive.dialog();
        assertTrue(Drive.texts(dialog).contains("Invalid zipcode ,please provide a valid zipcode!"));
        // The refusal starts no activity at all, so the user stays on the zip screen.
        assertNull(shadowOf(zipScreen).peekNextStartedActivity());
    }

    /**
     * The id names a TextInputLayout wrapper, so the text has to go into the EditText it holds.
     */
    private static void enter(Activity activity, String zip) {
        EditText field = ((TextInputLayout) activity.findViewById(R.id.ex_zip)).getEditText();
        field.setText(zip);
    }
}
