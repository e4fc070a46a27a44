/*
 * Drives AdminRequestActivity under Robolectric against a replacement server: each test signs in a
 * new customer, fills the five fields, taps save, then checks both the screen and what the server
 * recorded. A complete form must reach the server with the typed values, the zip from the launch
 * intent and the session user id, and then clear; empty notes must raise a field error, send
 * nothing and keep the other input.
 */
package com.garrelix.AWS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.garrelix.server.ReplacementServer;
import com.garrelix.settings.Session;
import com.garrelix.settings.SessionModel;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdminRequestTest {

    private static ReplacementServer server;
    private int userId;

    /**
     * One replacement server serves every test in the class; it is created once before any test
     * runs.
     */
    @BeforeClass
    public static void startServer() {
        server = Drive.server(0);
    }

    /**
     * Each test gets a fresh customer: the nanoTime suffix makes the email unique, so runs against
     * the shared server never reuse an account, and the session then holds that customer's id and
     * email.
     */
    @Before
    public void signedIn() throws Exception {
        String email = "request" + System.nanoTime() + "@example.com";
        userId = server.addCustomer(email, "secret123", "Sam");
        Drive.signInOnServer(server, "login", new JSONObject().put("email", email).put("password", "secret123"));
        SessionModel model = new SessionModel();
        model.setUser_id(userId);
        model.setEmail(email);
        Session.setDetails(RuntimeEnvironment.getApplication(), model);
    }

    @Test
    public void sentRequestIsKeptByTheServerAndTheFormClears() throws Exception {
        AdminRequestActivity form = start();
        fill(form, "Sam", "Rivera", "+1 555-010-0123", "sam@example.com", "Please call me when you serve my area.");

        form.findViewById(R.id.btSave).performClick();

        assertTrue(Drive.texts(Drive.dialog()).contains("Thank you. Our office will contact you soon."));
        List<JSONObject> requests = server.adminRequests();
        // The newest entry is taken as the one this click sent, since the list is read right after
        // the save and the last element is used.
        JSONObject sent = requests.get(requests.size() - 1);
        assertEquals("Sam", sent.getString("firstname"));
        assertEquals("Rivera", sent.getString("lastname"));
        // 99999 is not typed into the form; it comes from the action extra that start() puts on
        // the launch intent.
        assertEquals("99999", sent.getString("zip"));
        assertEquals("+1 555-010-0123", sent.getString("phone"));
        assertEquals("sam@example.com", sent.getString("email"));
        assertEquals("Please call me when you serve my area.", sent.getString("notes"));
        assertEquals(userId, sent.getInt("userid"));
        for (int id : new int[]{R.id.tilName, R.id.tilLastName, R.id.tilPhone, R.id.tilEmail, R.id.tilNotes})
            assertEquals("", field(form, id).getEditText().getText().toString());
    }

    @Test
    public void emptyNotesAreRefusedAndNothingIsSent() {
        // The count before the click lets the test prove no request was added, whatever earlier
        // tests left on the shared server.
        int before = server.adminRequests().size();
        AdminRequestActivity form = start();
        fill(form, "Sam", "Rivera", "+1 555-010-0123", "sam@example.com", "");

        form.findViewById(R.id.btSave).performClick();
        Drive.waitFor(() -> true);

        assertEquals("Please enter a note", field(form, R.id.tilNotes).getError().toString());
        assertEquals(before, server.adminRequests().size());
        assertEquals("Sam", field(form, R.id.tilName).getEditText().getText().toString());
    }

    private static AdminRequestActivity start() {
        return Drive.start(AdminRequestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdminRequestActivity.class).putExtra("action", "99999"));
    }

    private static void fill(Activity form, String first, String last, String phone, String email, String notes) {
        field(form, R.id.tilName).getEditText().setText(first);
        field(form, R.id.tilLastName).getEditText().setText(last);
        field(form, R.id.tilPhone).getEditText().setText(phone);
        field(form, R.id.tilEmail).getEditText().setText(email);
        field(form, R.id.tilNotes).getEditText().setText(notes);
    }

    /**
     * findViewById infers its return type, so an id whose view is not a TextInputLayout fails here
     * with a ClassCastException.
     */
    private static TextInputLayout field(Activity form, int id) {
        return form.findViewById(id);
    }
}
