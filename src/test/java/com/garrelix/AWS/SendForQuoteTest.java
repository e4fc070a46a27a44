/*
 * Tests the quote and booking form, SendForQuoteActivity, which receives photo and video
 * attachments in its DATA extra and sends them with the order to a ReplacementServer. Each test
 * first saves a session through signIn, which signs in on the server and copies the returned
 * profile into Session, so the form opens prefilled. The tests cover a customer quote with a
 * picked date, time slot and state; a customer whose profile is saved before the booking; an empty
 * required field that blocks sending; and a business booking with service type and trash outs.
 * Orders are read back through values and files, and pickDateNextMonth drives the calendar screen
 * and returns the date text it should produce.
 */
package com.garrelix.AWS;

import static com.garrelix.AWS.Drive.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garrelix.model.AttachmentModel;
import com.garrelix.server.ReplacementServer;
import com.garrelix.settings.Session;
import com.garrelix.settings.SessionModel;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SendForQuoteTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = Drive.server(0);
    }

    @Test
    public void customerQuoteWithPickedDateSlotAndStateIsStoredWithItsFilesThenThankYou() throws Exception {
        // first_name holds both names; the form splits them into first and last, as the prefill
        // check shows.
        int userId = signIn("register", new JSONObject().put("email", "ann.quote@example.com").put("password", "secret123")
                .put("first_name", "Ann Lee").put("phone", "+1 555-010-0123").put("address1", "12 Elm St")
                .put("address2", "Apt 4").put("city", "Austin").put("state", "Texas").put("zipcode", "73301"), "normal");
        SendForQuoteActivity form = Drive.start(SendForQuoteActivity.class, new Intent()
                .putExtra("DATA", attachments(photo("p1.jpg"), video("v1.mp4"), photo("v1-thumb.jpg"))));

        // Each field's text is followed by a bar, so this is the prefilled profile in form order.
        assertEquals("Ann|Lee|+1 555-010-0123|ann.quote@example.com|12 Elm St|Apt 4|Austin|Texas|73301|",
                fields(form, R.id.tx_first_name, R.id.tx_last_name, R.id.etPhone, R.id.etEmail, R.id.etAddress,
                        R.id.etApartmentOrUnit, R.id.etCity, R.id.etState, R.id.etZipCode));
        form.findViewById(R.id.checkbox_get_a_quote).performClick();
        form.findViewById(R.id.tx_date).performClick();
        // Feeding back a cancelled result leaves the date empty, which fields shows as a lone bar.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("|", fields(form, R.id.tx_date));
        // A second pick returns the expected MM/dd/yyyy text for the 15th of next month.
        String date = pickDateNextMonth(form, 15);
        assertEquals(date, fields(form, R.id.tx_date).replace("|", ""));
        ((Spinner) form.findViewById(R.id.tilTimeSlotSpinner)).setSelection(1);
        // Replaces the prefilled Texas; the order must carry Arizona.
        Drive.pickState(form, "Arizona");
        type(form, R.id.etComments, "An old sofa and two chairs");
        form.findViewById(R.id.btBookNow).performClick();

        Dialog confirmed = orderConfirmed();
        assertTrue(Drive.texts(confirmed).contains("Your quote request has been sent."));
        ReplacementServer.Order order = server.orders(userId).get(0);
        // Spinner position 1 is stored as the morning slot, and first_name carries the full name.
        assertEquals("Quote|Ann Lee|Arizona|" + date + "|Morning (8 - 11 am)|An old sofa and two chairs|",
                values(order, "booking_type", "first_name", "state", "pickup_date", "pickup_time", "comments"));
        // The order carries the junk rep that came back from sign-in.
        assertEquals(ReplacementServer.JUNK_REP, order.fields.get("junk_rep"));
        // Files keep attachment order with their names and content types; the thumbnail named
        // after the video is sent as an image.
        assertEquals(Arrays.asList("p1.jpg image/jpg", "v1.mp4 video/mp4", "v1-thumb.jpg image/jpg"), files(order));
        // A single order shows the click sent the request once.
        assertEquals(1, server.orders(userId).size());

        confirmed.findViewById(R.id.btTop).performClick();
        Activity thanks = Drive.next(form);
        assertTrue(thanks instanceof ThankYouActivity);
        // The thank-you screen receives this order's review URL in DATA.
        assertEquals(server.rootUrl() + "review?order=" + order.id, thanks.getIntent().getStringExtra("DATA"));
    }

    @Test
    public void profileNotYetUpdatedIsSavedFirstAndTheSessionUpdatedThenTheBookingIsSent() throws Exception {
        // This customer starts with no phone or address.
        int userId = server.addCustomer("bo.profile@example.com", "secret123", "Bo");
        signIn("login", new JSONObject().put("email", "bo.profile@example.com").put("password", "secret123"), "normal");
        SendForQuoteActivity form = Drive.start(SendForQuoteActivity.class, new Intent()
                .putExtra("DATA", attachments(photo("p2.jpg"))));
        assertEquals("Bo||bo.profile@example.com|", fields(form, R.id.tx_first_name, R.id.etPhone, R.id.etEmail));

        // Choosing schedule rather than quote makes the order's booking_type Book.
        form.findViewById(R.id.checkbox_text_schedule).performClick();
        pickDateNextMonth(form, 10);
        ((Spinner) form.findViewById(R.id.tilTimeSlotSpinner)).setSelection(3);
        type(form, R.id.tx_last_name, "Reed");
        // The typed digits are saved formatted as +1 555-010-0789.
        type(form, R.id.etPhone, "5550100789");
        type(form, R.id.etAddress, "5 Oak Ave");
        type(form, R.id.etCity, "Phoenix");
        Drive.pickState(form, "Arizona");
        type(form, R.id.etZipCode, "85001");
        type(form, R.id.etComments, "Garage clean out");
        form.findViewById(R.id.btBookNow).performClick();

        orderConfirmed();
        JSONObject account = server.account(userId);
        // The profile is saved on the server and marked Y with the typed contact details.
        assertEquals("Y|+1 555-010-0789|5 Oak Ave|Phoenix|Arizona|85001", account.getString("is_profile_updated") + "|"
                + account.getString("phone") + "|" + account.getString("address1") + "|" + account.getString("city") + "|"
                + account.getString("state") + "|" + account.getString("zipcode"));
        // The saved session is updated to the same values.
        SessionModel session = Session.getDetails(form);
        assertEquals("Y|+1 555-010-0789|5 Oak Ave|Phoenix|Arizona|85001", session.getIs_profile_updated() + "|"
                + session.getPhone() + "|" + session.getAddress1() + "|" + session.getCity() + "|"
                + session.getState() + "|" + session.getZip());
        // Spinner position 3 is the afternoon slot; first_name joins the saved first name with the
        // typed last name.
        assertEquals("Book|Bo Reed|Afternoon (2 - 5 pm)|",
                values(server.orders(userId).get(0), "booking_type", "first_name", "pickup_time"));
    }

    @Test
    public void anEmptyRequiredFieldIsScrolledToAndShowsItsErrorAndNothingIsSent() throws Exception {
        int userId = signIn("register", new JSONObject().put("email", "cy.empty@example.com").put("password", "secret123")
                .put("first_name", "Cy Hall").put("phone", "+1 555-010-0222").put("address1", "9 Pine Rd")
                .put("city", "Denver").put("state", "Colorado").put("zipcode", "80201"), "normal");
        SendForQuoteActivity form = Drive.start(SendForQuoteActivity.class, new Intent()
                .putExtra("DATA", attachments(photo("p3.jpg"))));
        form.findViewById(R.id.checkbox_get_a_quote).performClick();
        pickDateNextMonth(form, 20);
        ((Spinner) form.findViewById(R.id.tilTimeSlotSpinner)).setSelection(2);
        type(form, R.id.etComments, "A fridge");
        ((TextView) form.findViewById(R.id.etCity)).setText("");
        // City was cleared just before, so validation should stop this click.
        form.findViewById(R.id.btBookNow).performClick();
        ScrollView scroller = form.findViewById(R.id.main_scroller);
        // The scroll to the failing field happens after the click, so the test waits until the
        // scroller has moved.
        Drive.waitFor(() -> scroller.getScrollY() > 0);

        TextInputLayout city = form.findViewById(R.id.tilCity);
        assertEquals("Please enter a city", String.valueOf(city.getError()));
        Rect place = new Rect();
        // Maps the city layout's bounds into scroller coordinates so its top can be checked
        // against the visible window from scrollY to scrollY plus height.
        city.getDrawingRect(place);
        scroller.offsetDescendantRectToMyCoords(city, place);
        assertTrue(place.top >= scroller.getScrollY() && place.top < scroller.getScrollY() + scroller.getHeight());
        // No dialog at all appeared and the server got no order.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(0, server.orders(userId).size());
    }

    @Test
    public void businessBookingWithServiceTypeAndTrashOutIsStoredThenThankYou() throws Exception {
        int userId = server.addBusiness("dan.business@example.com", "secret123", true, "submitted", false, "N");
        signIn("bussiness_login", new JSONObject().put("email", "dan.business@example.com").put("password", "secret123"), "business");
        SendForQuoteActivity form = Drive.start(SendForQuoteActivity.class, new Intent()
                .putExtra("DATA", attachments(photo("p4.jpg"))));
        // A business session shows no time slot row.
        assertEquals(View.GONE, form.findViewById(R.id.time_slot_layout).getVisibility());

        form.findViewById(R.id.checkbox_text_schedule).performClick();
        pickDateNextMonth(form, 5);
        type(form, R.id.tx_first_name, "Dan");
        type(form, R.id.tx_last_name, "Stone");
        type(form, R.id.etBusinessName, "Stone Properties");
        type(form, R.id.etPhone, "5550100456");
        type(form, R.id.etAddress, "100 Main St");
        type(form, R.id.etCity, "Boise");
        Drive.pickState(form, "Idaho");
        type(form, R.id.etZipCode, "83701");
        ((Spinner) form.findViewById(R.id.tilServiceTypeSpinner)).setSelection(2);
        type(form, R.id.etTrashOuts, "3");
        // With a service type and trash-out count set, the yes/no radio row is shown.
        assertEquals(View.VISIBLE, form.findViewById(R.id.radio_bt_layout).getVisibility());
        form.findViewById(R.id.bed_bug_yes).performClick();
        type(form, R.id.etWhatFloor, "2");
        type(form, R.id.etWhatTypeOfUinit, "Two bedroom");
        type(form, R.id.etComments, "Keys at the office");
        form.findViewById(R.id.btBookNow).performClick();

        Dialog confirmed = orderConfirmed();
        assertTrue(Drive.texts(confirmed).contains("Your booking request has been sent."));
        // The order stores Y for both bed_bud_or_fleas and is_there_power_unit, plus the floor and
        // unit type typed.
        assertEquals("Book|Dan Stone|Stone Properties|Apartment/Unit Trash out|3|Y|Y|2|Two bedroom|",
                values(server.orders(userId).get(0), "booking_type", "first_name", "business_name", "service_type",
                        "trash_out", "bed_bud_or_fleas", "is_there_power_unit", "floor_of_unit", "type_of_unit"));
        // After booking, the business account's first_name holds the business name.
        assertEquals("Stone Properties", server.account(userId).getString("first_name"));
        confirmed.findViewById(R.id.btTop).performClick();
        assertTrue(Drive.next(form) instanceof ThankYouActivity);
    }

    private static Dialog orderConfirmed() {
        // Keeps waiting while the latest dialog is missing, hidden or does not start with Order
        // Confirmed.
        Drive.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Drive.texts(ShadowDialog.getLatestDialog()).startsWith("Order Confirmed"));
        return ShadowDialog.getLatestDialog();
    }

    private static String pickDateNextMonth(Activity form, int day) {
        form.findViewById(R.id.tx_date).performClick();
        // peek leaves the request queued for Drive.next while its intent is kept to return the
        // picker's result.
        ShadowActivity.IntentForResult started = shadowOf(form).peekNextStartedActivityForResult();
        Activity picker = Drive.next(form);
        View calendar = picker.findViewById(R.id.mcvCalender);
        // The > control moves the calendar one month ahead before the day number is tapped.
        Drive.tap(calendar, ">");
        Drive.tap(calendar, String.valueOf(day));
        picker.findViewById(R.id.btAction).performClick();
        // Robolectric does not route the picker's result on its own, so its code and intent are
        // handed to the form here.
        shadowOf(form).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Today plus one month with the day replaced, formatted MM/dd/yyyy in English, is the text
        // the form should show.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        next.set(Calendar.DAY_OF_MONTH, day);
        return new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(next.getTime());
    }

    /**
     * An empty field contributes a bare bar, so two empty fields read as two bars.
     */
    private static String fields(Activity form, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids)
            out.append(((TextView) form.findViewById(id)).getText()).append('|');
        return out.toString();
    }

    /**
     * A missing key appends the text null, since StringBuilder prints a null object that way.
     */
    private static String values(ReplacementServer.Order order, String... keys) {
        StringBuilder out = new StringBuilder();
        for (String key : keys)
            out.append(order.fields.get(key)).append('|');
        return out.toString();
    }

    private static List<String> files(ReplacementServer.Order order) {
        List<String> out = new ArrayList<>();
        for (ReplacementServer.StoredFile file : order.files)
            out.add(file.fileName + " " + file.contentType);
        return out;
    }

    private static ArrayList<AttachmentModel> attachments(File... files) {
        ArrayList<AttachmentModel> list = new ArrayList<>();
        for (File file : files) {
            AttachmentModel model = new AttachmentModel();
            // Type 2 for names ending in .mp4, type 1 otherwise; the URI is stored as a file URI
            // string.
            model.setType(file.getName().endsWith(".mp4") ? 2 : 1);
            model.setUri(Uri.fromFile(file).toString());
            list.add(model);
        }
        return list;
    }

    private static File photo(String name) throws IOException {
        // Small fixed contents are written under an images folder; video uses a videos folder.
        return file("images", name, new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
    }

    private static File video(String name) throws IOException {
        return file("videos", name, new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
    }

    private static File file(String dir, String name, byte[] bytes) throws IOException {
        File file = new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), dir), name);
        // Creates the subdirectory if absent; an existing file is overwritten.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** Signs in on the server as the login screens do and saves the session they save. */
    private static int signIn(String endpoint, JSONObject body, String userType) throws Exception {
        // Each profile field is copied from the reply; org.json's getString throws when a key is
        // absent, failing the test.
        JSONObject data = Drive.signInOnServer(server, endpoint, body);
        Context app = RuntimeEnvironment.getApplication();
        SessionModel session = new SessionModel();
        session.setUser_id(data.getInt("user_id"));
        session.setFirst_name(data.getString("first_name"));
        session.setBusiness_name(data.getString("business_name"));
        session.setPhone(data.getString("phone"));
        session.setAddress1(data.getString("address1"));
        session.setAddress2(data.getString("address2"));
        session.setCity(data.getString("city"));
        session.setState(data.getString("state"));
        session.setZip(data.getString("zipcode"));
        session.setEmail(data.getString("email"));
        session.setJunkRepEmail(data.getString("junk_rep"));
        session.setIs_profile_updated(data.getString("is_profile_updated"));
        // The user type is saved next to the details; the tests pass normal or business.
        Session.setUserType(app, userType);
        Session.setDetails(app, session);
        return session.getUser_id();
    }
}
