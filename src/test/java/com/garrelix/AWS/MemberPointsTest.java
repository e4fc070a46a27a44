/*
 * Tests the points and rewards screens against a shared server. Each test first signs a customer
 * in directly over HTTP and saves the session as the app would. It then seeds data through the
 * server's own endpoints with plain HttpURLConnection calls: a multipart order and a points grant.
 * Next it opens the screen and waits until it shows the same data. The helpers share one pattern:
 * open adds the authtoken header, write sends a body, and read parses the reply as JSON.
 */
package com.garrelix.AWS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrelix.server.ReplacementServer;
import com.garrelix.settings.Session;
import com.garrelix.settings.SessionModel;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MemberPointsTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = Drive.server(0);
    }

    @Test
    public void showsTheSavedProfileThenTheServersPointsAndOrders() throws Exception {
        // The order and points are seeded before the screen opens, so its first load already sees
        // them.
        String token = signIn("points@example.com");
        sendOrder(token, "06/20/2030");
        // An empty JSON body is enough for the grant; the 50 points asserted below come from this
        // call.
        post("addPoints", token, "{}");

        MemberPointsAndRewardsActivity screen = Drive.start(MemberPointsAndRewardsActivity.class, new Intent());
        // The name comes from the saved session ("Pat" in signIn) and is shown before any server
        // reply.
        assertEquals("Pat", text(screen, R.id.tvName));
        RecyclerView orders = screen.findViewById(R.id.rvOrders);
        // The order list fills in asynchronously, so the test waits for exactly the one order
        // seeded above.
        Drive.waitFor(() -> orders.getChildCount() == 1);
        assertEquals("06/20/2030", ((TextView) orders.getChildAt(0).findViewById(R.id.tvDate)).getText().toString());
        // The message view stays hidden because the list has an order.
        assertEquals(View.GONE, screen.findViewById(R.id.tvMessage).getVisibility());
        assertEquals("50 VIP points", text(screen, R.id.tvRewardPoint));
        // The screen writes the server's point total back into the saved session.
        assertEquals(50, Session.getDetails(screen).getLoyalty_point());

        // On a device with no messaging app the message icon does nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.findViewById(R.id.ivMessage).performClick();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void rewardsPageLoadsWithTheServersToken() throws Exception {
        String token = signIn("rewards@example.com");
        // The reward token is fetched straight from the server, so it can be compared with the URL
        // the WebView loads.
        String rewardToken = get("getRewards/" + Session.getDetails(RuntimeEnvironment.getApplication()).getUser_id(), token)
                .getJSONObject("data").getString("token");

        RewardsActivity screen = Drive.start(RewardsActivity.class, new Intent());
        WebView webView = screen.findViewById(R.id.webView);

        // The rewards page must be loaded with that token in its auth parameter and preview set to
        // 1.
        Drive.waitFor(() -> shadowOf(webView).getLastLoadedUrl().contains("auth=" + rewardToken + "&preview=1"));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A customer logged in on the server, saved as the app's session; returns the auth token. */
    private static String signIn(String email) throws Exception {
        server.addCustomer(email, "secret123", "Pat");
        // The token returned below is read from Session, so signInOnServer must already have
        // stored it there.
        JSONObject data = Drive.signInOnServer(server, "login", new JSONObject().put("email", email).put("password", "secret123"));
        SessionModel model = new SessionModel();
        model.setUser_id(data.getInt("user_id"));
        model.setFirst_name(data.getString("first_name"));
        model.setEmail(data.getString("email"));
        model.setImage(data.getString("image"));
        // The loyalty points start at whatever the server reports at login, before addPoints runs.
        model.setLoyalty_point(data.getInt("loyalty_point"));
        Session.setDetails(RuntimeEnvironment.getApplication(), model);
        return Session.getAuthToken(RuntimeEnvironment.getApplication());
    }

    /** Sends a booking with one photo, as the app's order form does (multipart). */
    private static void sendOrder(String token, String pickupDate) throws Exception {
        // The boundary must not appear inside any part; every delimiter and the closing one are
        // built from it.
        String boundary = "b0undary";
        // Each part starts with "--boundary" and CRLF, then its headers, a blank line and its
        // value. The closing "--boundary--" ends the body. One part holds the pickup date; the
        // other holds a small image file.
        String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"pickup_date\"\r\n\r\n" + pickupDate + "\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"image\"; filename=\"junk.jpg\"\r\n"
                + "Content-Type: image/jpg\r\n\r\njpeg-bytes\r\n--" + boundary + "--\r\n";
        HttpURLConnection c = open("sendForQuote", token);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // ISO-8859-1 maps each character to exactly one byte, so the body goes out byte for byte
        // as written.
        write(c, body.getBytes(StandardCharsets.ISO_8859_1));
        assertTrue(read(c).getBoolean("status"));
    }

    private static JSONObject post(String path, String token, String json) throws Exception {
        HttpURLConnection c = open(path, token);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        write(c, json.getBytes(StandardCharsets.UTF_8));
        return read(c);
    }

    private static JSONObject get(String path, String token) throws Exception {
        return read(open(path, token));
    }

    private static HttpURLConnection open(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        // Every protected call sends the token in the "authtoken" header.
        c.setRequestProperty("authtoken", token);
        return c;
    }

    private static void write(HttpURLConnection c, byte[] body) throws Exception {
        // setDoOutput must come before getOutputStream, or it throws; it also turns the default
        // GET into a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
    }

    private static JSONObject read(HttpURLConnection c) throws Exception {
        // getInputStream throws IOException for an error status, so a refused call fails the test
        // instead of being parsed.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            // Reading assumes the reply is UTF-8 JSON; anything else makes the JSONObject
            // constructor throw.
            return new JSONObject(bytes.toString(StandardCharsets.UTF_8));
        }
    }
}
