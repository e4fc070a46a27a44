/*
 * Serves an in-memory backend through Http. The constructor loads the zip table and thanks.mp4
 * from the class path, and start() binds the port. Every request goes through the synchronized
 * handle(), as do the public test methods, so the maps and counters are touched by one caller at a
 * time. API calls are dispatched on the first path segment after /api/. Logins, registration, OTP
 * and password-reset calls need no token; the other calls need a token taken from the AuthToken
 * reply header of a login, a registration or an e-mail verification, and they are refused when a
 * user_id, userid or getRewards argument names another account. Replies are JSON objects with a
 * status and a message, and OTPs are printed and kept for lastOtp() rather than sent.
 */
package com.garrelix.server;

// Stand-in: a replacement for the app's backend server, which cannot be had. It is not part of the
// app. It follows the contract the app's code implies: accounts, auth tokens,
// OTPs, business onboarding, points, orders with their files, notices, the zip lookup and web pages.

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The replacement backend server: JSON API under /api/, uploaded files under /files/ (and the
 * thank-you video /files/thanks.mp4), the zip lookup under /us/, and the web pages /, /terms,
 * /privacy, /share, /review. State is in memory. Data files: zips.csv, notices.csv, thanks.mp4.
 */
public class ReplacementServer {

    /** Points added for a share (the VIPpoints setting). */
    public static final int VIP_POINTS = 50;
    /** Recording limit in seconds (the video_duration setting). */
    public static final int VIDEO_DURATION = 30;
    private static final String ADMIN_PHONE = "+15550100100";
    /** The junk rep every account is given (the junk_rep setting). */
    public static final String JUNK_REP = "rep@junkshot.example";

    /** A file the server keeps: served at /files/{name}. */
    public static final class StoredFile {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A booking or quote request: its text parts and its files. */
    public static final class Order {
        public final int id;
        public final int userId;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final List<StoredFile> files = new ArrayList<>();

        Order(int id, int userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    private static final String[] PROFILE_KEYS = {"first_name", "business_name", "phone", "address1",
            "address2", "city", "state", "zipcode"};

    private final int requestedPort;
    private final Http http = new Http(this::handle);
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, JSONObject> accounts = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Integer> resetTokens = new HashMap<>();
    private final Map<Integer, Integer> emailOtps = new HashMap<>();
    private final Map<Integer, Integer> resetOtps = new HashMap<>();
    private final Map<Integer, Integer> lastOtps = new HashMap<>();
    private final Map<Integer, String> rewardTokens = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final Map<Integer, StoredFile> signatures = new HashMap<>();
    private final List<JSONObject> adminRequests = new ArrayList<>();
    private final List<JSONObject> notices = new ArrayList<>();
    private final Map<String, String[]> zips = new HashMap<>();
    private int nextUserId = 1;
    private int nextOrderId = 1;
    private int nextNoticeId = 1;

    /** A server for the given port; 0 picks a free one at start(). */
    public ReplacementServer(int port) {
        requestedPort = port;
        for (String line : dataLines("zips.csv"))
            zips.put(line.split(",")[0], line.split(","));
        try (InputStream in = ReplacementServer.class.getResourceAsStream("/thanks.mp4")) {
            files.put("thanks.mp4", new StoredFile("thanks.mp4", "thanks.mp4", "video/mp4", in.readAllBytes()));
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("thanks.mp4 not found on the class path", e);
        }
    }

    /** The lines of a data file on the class path, without its header line and blank lines. */
    private static List<String> dataLines(String name) {
        List<String> lines = new ArrayList<>();
        try (InputStream in = ReplacementServer.class.getResourceAsStream("/" + name)) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            reader.readLine();
            for (String line = reader.readLine(); line != null; line = reader.readLine())
                if (!line.trim().isEmpty())
                    lines.add(line);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException(name + " not found on the class path", e);
        }
        return lines;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("aws.server.port", 8080);
        ReplacementServer server = new ReplacementServer(port);
        server.addOfficeNotices();
        server.start();
        System.out.println("[server] running at " + server.baseUrl());
        Thread.currentThread().join();
    }

    public void start() throws IOException {
        http.start(requestedPort);
    }

    public void stop() throws IOException {
        http.stop();
    }

    public int getPort() {
        return http.port();
    }

    /** The API base URL, e.g. http://localhost:8080/api/ */
    public String baseUrl() {
        return rootUrl() + "api/";
    }

    /** The server's root URL, where its pages and files are. */
    public String rootUrl() {
        return "http://localhost:" + getPort() + "/";
    }

    // ---------------------------------------------------------------- for tests

    /** A copy of the account's state (all its fields, password and onboarding status included), or null. */
    public synchronized JSONObject account(int userId) {
        JSONObject a = accounts.get(userId);
        return a == null ? null : copy(a);
    }

    /** The id of the first account with that e-mail, or -1. */
    public synchronized int userId(String email) {
        for (JSONObject a : accounts.values())
            if (a.optString("email").equalsIgnoreCase(email.trim()))
                return a.optInt("user_id");
        return -1;
    }

    /** The OTP last "mailed" to the user (e-mail or reset), or null. */
    public synchronized Integer lastOtp(int userId) {
        return lastOtps.get(userId);
    }

    /** The orders the user sent, oldest first. */
    public synchronized List<Order> orders(int userId) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders)
            if (o.userId == userId)
                list.add(o);
        return list;
    }

    /** The business's uploaded signature, or null. */
    public synchronized StoredFile signature(int userId) {
        return signatures.get(userId);
    }

    /** The "service not available" requests received (request bodies), oldest first. */
    public synchronized List<JSONObject> adminRequests() {
        return new ArrayList<>(adminRequests);
    }

    /** Adds a customer with an e-mail login (no phone or address, so is_profile_updated is "N"). */
    public synchronized int addCustomer(String email, String password, String firstName) {
        JSONObject a = newAccount("customer", email);
        put(a, "password", password);
        put(a, "first_name", firstName);
        put(a, "is_profile_updated", "N");
        return a.optInt("user_id");
    }

    /** Adds a business account; status null or "" for a business that has not filled the form. */
    public synchronized int addBusiness(String email, String password, boolean emailVerified, String status,
                                        boolean isPrefilled, String insuranceDocument) {
        JSONObject a = newAccount("business", email);
        put(a, "password", password);
        put(a, "email_verified", emailVerified ? 1 : 0);
        put(a, "status", status == null ? "" : status);
        put(a, "is_prefilled", isPrefilled ? "Y" : "N");
        put(a, "insurance_document", insuranceDocument);
        return a.optInt("user_id");
    }

    /** Adds a notice (shown to every user, newest first); returns its message_id. */
    public synchronized int addNotice(String subject, String message, String imageUrl) {
        JSONObject n = new JSONObject();
        put(n, "message_id", nextNoticeId++);
        put(n, "msg_img", imageUrl == null ? "" : imageUrl);
        put(n, "subject", subject);
        put(n, "message", message);
        put(n, "msg_time", new SimpleDateFormat("MMM d, yyyy h:mm a", Locale.US).format(new Date()));
        notices.add(n);
        return n.optInt("message_id");
    }

    /**
     * Adds the office's notices from the data file notices.csv, in its order: subject, message
     * (commas allowed) and image URL (may be empty). The server run alone and the start command
     * start with them; the tests add their own.
     */
    public void addOfficeNotices() {
        for (String line : dataLines("notices.csv"))
            addNotice(line.substring(0, line.indexOf(',')), line.substring(line.indexOf(',') + 1, line.lastIndexOf(',')),
                    line.substring(line.lastIndexOf(',') + 1));
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized Http.Response handle(Http.Request r) throws Exception {
        String path = r.path;
        if (path.startsWith("/api/"))
            return api(r, path.substring(5));
        if (path.startsWith("/us/"))
            return zippopotam(path.substring(4));
        if (path.startsWith("/files/")) {
            StoredFile f = files.get(path.substring(7));
            if (f == null)
                return new Http.Response(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return new Http.Response(200, f.contentType, f.bytes);
        }
        switch (path) {
            case "/":
                return page("Junk removal", "Book a pickup or get a quote from the app. Call us at " + ADMIN_PHONE + ".");
            case "/terms":
                return page("Terms and Conditions", "By using the app you agree to book pickups only for items you own "
                        + "and to give a correct address. Quotes are estimates until the crew sees the items.");
            case "/privacy":
                return page("Privacy Policy", "We keep your name, contact details, address, photos and videos "
                        + "only to answer your requests, and we do not sell them.");
            case "/share":
                return page("Junk removal app", "Snap a photo of your junk and get a quote in minutes.");
            case "/review":
                return page("Review", "Tell others how your pickup went" + (r.query.startsWith("order=")
                        ? " (order " + r.query.substring(6).replaceAll("[^0-9]", "") + ")." : "."));
            default:
                return new Http.Response(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private Http.Response api(Http.Request r, String path) throws Exception {
        String name = path.contains("/") ? path.substring(0, path.indexOf('/')) : path;
        String arg = path.contains("/") ? path.substring(path.indexOf('/') + 1) : "";
        boolean multipart = r.header("Content-Type") != null && r.header("Content-Type").startsWith("multipart/");
        JSONObject body;
        try {
            String text = multipart ? "" : new String(r.body, StandardCharsets.UTF_8).trim();
            body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            return json(400, fail("The request body is not a JSON object."), null);
        }
        switch (name) {
            case "login": return login(body);
            case "bussiness_login": return businessLogin(body);
            case "fb_login": return socialLogin(body, "fb_id");
            case "google_login": return socialLogin(body, "google_id");
            case "register": return register(body);
            case "bussiness_register": return businessRegister(body);
            case "forgot_pass": return forgotPass(body);
            case "verify_forget_email": return verifyForgetEmail(body);
            case "forgot_resend_otp": return resendOtp(arg, true);
            case "verify_email": return verifyEmail(body);
            case "resend_otp": return resendOtp(arg, false);
            case "change_password": return changePassword(r, body);
            case "get_state_and_city": return stateAndCity(arg);
            default:
                break;
        }
        Integer userId = tokens.get(r.header("authtoken") == null ? "" : r.header("authtoken"));
        switch (name) {
            case "update_bussiness_info":
            case "update_additional_bussiness_info":
            case "submit_bussiness_info":
            case "submit_bussiness_insurence_details":
            case "business_signature_upload":
            case "add_profile":
            case "sendForQuote":
            case "getPointsRewards":
            case "getRewards":
            case "addPoints":
            case "messageList":
            case "vonigo_service_not_avialable":
                break;
            default:
                return json(404, fail("No such endpoint."), null);
        }
        if (userId == null)
            return json(401, fail("Your session has expired. Please log in again."), null);
        JSONObject a = accounts.get(userId);
        List<Http.Part> parts = multipart ? Http.multipart(r.header("Content-Type"), r.body) : new ArrayList<Http.Part>();
        if (multipart)
            for (Http.Part p : parts)
                if (p.fileName == null)
                    put(body, p.name, p.text());
        String claimed = name.equals("getRewards") ? arg : body.optString(body.has("userid") ? "userid" : "user_id");
        if (!claimed.trim().isEmpty() && !claimed.trim().equals(String.valueOf(userId)))
            return json(200, fail("This request is not for the account you are logged in with."), null);
        switch (name) {
            case "update_bussiness_info": return updateBusinessInfo(a, body);
            case "update_additional_bussiness_info": return onboardingStep(a, body, "additional_info", "additional_info");
            case "submit_bussiness_info": return submitBusinessInfo(a, body);
            case "submit_bussiness_insurence_details": return onboardingStep(a, body, "insurance_details", "insurance_detail_submited");
            case "business_signature_upload": return signatureUpload(a, body, parts);
            case "add_profile": return addProfile(a, body);
            case "sendForQuote": return sendForQuote(a, body, parts);
            case "getPointsRewards": return pointsRewards(a);
            case "getRewards": return rewards(a);
            case "addPoints": return addPoints(a);
            case "messageList": return messageList();
            default: return adminRequest(a, body);
        }
    }

    // ---------------------------------------------------------------- accounts and logins

    private Http.Response login(JSONObject b) {
        JSONObject a = find("customer", b.optString("email"));
        if (a == null || a.optString("password").isEmpty() || !a.optString("password").equals(b.optString("password")))
            return json(200, fail("Invalid email or password."), null);
        put(a, "device_token", b.optString("device_token"));
        return json(200, ok("Login successful.", userData(a)), newToken(a));
    }

    private Http.Response businessLogin(JSONObject b) {
        JSONObject a = find("business", b.optString("email"));
        if (a == null || !a.optString("password").equals(b.optString("password")))
            return json(200, fail("Email address or password is incorrect."), null);
        put(a, "device_token", b.optString("device_token"));
        if (a.optInt("email_verified") == 0) {
            if (!emailOtps.containsKey(a.optInt("user_id")))
                emailOtps.put(a.optInt("user_id"), otp());
            mail(a, "e-mail verification OTP", emailOtps.get(a.optInt("user_id")));
        }
        JSONObject d = userData(a);
        put(d, "email_verified", a.optInt("email_verified"));
        put(d, "status", a.optString("status").isEmpty() ? JSONObject.NULL : a.optString("status"));
        put(d, "is_prefilled", a.optString("is_prefilled"));
        put(d, "insurance_document", a.optString("insurance_document"));
        return json(200, ok("Login successful.", d), newToken(a));
    }

    private Http.Response socialLogin(JSONObject b, String idKey) {
        String socialId = b.optString(idKey).trim();
        if (socialId.isEmpty())
            return json(200, fail("The " + idKey + " is missing."), null);
        JSONObject a = null;
        for (JSONObject x : accounts.values())
            if (x.optString("kind").equals("customer") && x.optString(idKey).equals(socialId))
                a = x;
        if (a == null && !b.optString("email").trim().isEmpty())
            a = find("customer", b.optString("email"));
        if (a == null) {
            a = newAccount("customer", b.optString("email").trim());
            put(a, "first_name", b.optString("first_name"));
        }
        put(a, idKey, socialId);
        if (a.optString("image").isEmpty())
            put(a, "image", b.optString("image"));
        put(a, "device_token", b.optString("device_token"));
        put(a, "is_profile_updated", a.optString("phone").isEmpty() || a.optString("address1").isEmpty() ? "N" : "Y");
        return json(200, ok("Login successful.", userData(a)), newToken(a));
    }

    private Http.Response register(JSONObject b) {
        String email = b.optString("email").trim();
        if (email.isEmpty() || b.optString("password").isEmpty())
            return json(200, fail("Email address and password are required."), null);
        if (find("customer", email) != null)
            return json(200, fail("This email address is already registered."), null);
        JSONObject a = newAccount("customer", email);
        for (String k : PROFILE_KEYS)
            put(a, k, b.optString(k));
        put(a, "password", b.optString("password"));
        put(a, "image", b.optString("image"));
        put(a, "device_token", b.optString("device_token"));
        put(a, "is_profile_updated", "Y");
        return json(200, ok("Registration successful.", userData(a)), newToken(a));
    }

    private Http.Response businessRegister(JSONObject b) {
        String email = b.optString("email").trim();
        if (email.isEmpty() || b.optString("password").isEmpty())
            return json(200, fail("Email address and password are required."), null);
        if (find("business", email) != null)
            return json(200, fail("This email address is already registered."), null);
        JSONObject a = newAccount("business", email);
        put(a, "password", b.optString("password"));
        put(a, "device_token", b.optString("device_token"));
        put(a, "is_prefilled", "Y".equals(b.optString("is_prefilled")) ? "Y" : "N");
        emailOtps.put(a.optInt("user_id"), otp());
        mail(a, "e-mail verification OTP", emailOtps.get(a.optInt("user_id")));
        JSONObject d = userData(a);
        put(d, "login_type", "business");
        put(d, "is_prefilled", a.optString("is_prefilled"));
        put(d, "email_verified", 0);
        return json(200, ok("Registration successful. We have sent a verification code to your email address.", d), newToken(a));
    }

    private Http.Response verifyEmail(JSONObject b) {
        JSONObject a = accounts.get(b.optInt("user_id", -1));
        if (a == null || !a.optString("kind").equals("business"))
            return json(200, fail("Account not found."), null);
        Integer expected = emailOtps.get(a.optInt("user_id"));
        if (expected == null || expected != b.optInt("otp", -1))
            return json(200, fail("The OTP is not correct."), null);
        emailOtps.remove(a.optInt("user_id"));
        put(a, "email_verified", 1);
        return json(200, ok("Your email address is verified.", userData(a)), newToken(a));
    }

    private Http.Response resendOtp(String userId, boolean reset) {
        JSONObject a = accounts.get(parseId(userId));
        if (a == null)
            return json(200, fail("Account not found."), null);
        if (!reset && a.optInt("email_verified") == 1)
            return json(200, fail("Your email address is already verified."), null);
        (reset ? resetOtps : emailOtps).put(a.optInt("user_id"), otp());
        mail(a, reset ? "password reset OTP" : "e-mail verification OTP", (reset ? resetOtps : emailOtps).get(a.optInt("user_id")));
        return json(200, ok("A new OTP has been sent to your email address.", new JSONObject()), null);
    }

    private Http.Response forgotPass(JSONObject b) {
        String type = b.optString("login_type");
        JSONObject a = find(type.equals("business") || type.equals("customer") ? type : null, b.optString("email"));
        if (a == null)
            return json(200, fail("No account found with this email address."), null);
        resetOtps.put(a.optInt("user_id"), otp());
        mail(a, "password reset OTP", resetOtps.get(a.optInt("user_id")));
        JSONObject d = new JSONObject();
        put(d, "user_id", a.optInt("user_id"));
        return json(200, ok("We have sent an OTP to your email address.", d), null);
    }

    private Http.Response verifyForgetEmail(JSONObject b) {
        int userId = b.optInt("user_id", -1);
        Integer expected = resetOtps.get(userId);
        if (expected == null || expected != b.optInt("forgot_otp", -1))
            return json(200, fail("The OTP is not correct."), null);
        resetOtps.remove(userId);
        String token = randomToken();
        resetTokens.put(token, userId);
        return json(200, ok("OTP verified. Please set a new password.", new JSONObject()), token);
    }

    private Http.Response changePassword(Http.Request r, JSONObject b) {
        String token = r.header("authtoken") == null ? "" : r.header("authtoken");
        Integer userId = resetTokens.get(token);
        if (userId == null)
            return json(401, fail("The reset request has expired."), null);
        if (userId != b.optInt("user_id", -1))
            return json(200, fail("This reset request is for another account."), null);
        if (b.optString("password").isEmpty())
            return json(200, fail("Please enter a new password."), null);
        put(accounts.get(userId), "password", b.optString("password"));
        resetTokens.remove(token);
        return json(200, ok("Your password has been changed. Please log in.", new JSONObject()), null);
    }

    // ---------------------------------------------------------------- business onboarding

    private Http.Response updateBusinessInfo(JSONObject a, JSONObject b) {
        if (!a.optString("kind").equals("business"))
            return json(200, fail("Only business accounts have business details."), null);
        boolean company = !"apartment".equals(b.optString("bussiness_type"));
        put(a, "bussiness_type", company ? "other" : "apartment");
        put(a, "business_name", b.optString(company ? "company_name" : "community_name"));
        put(a, "phone", b.optString(company ? "company_phone" : "community_phone"));
        put(a, "first_name", b.optString(company ? "contact_name" : "property_manager_name"));
        put(a, "address1", b.optString("suite_unit"));
        put(a, "address2", b.optString("address2"));
        put(a, "city", b.optString("city"));
        put(a, "state", b.optString("state"));
        put(a, "zipcode", b.optString("zipcode"));
        put(a, "is_profile_updated", a.optString("phone").isEmpty() || a.optString("address2").isEmpty() ? "N" : "Y");
        return onboardingStep(a, b, "business_info", company ? "info_company" : "info_community");
    }

    private Http.Response submitBusinessInfo(JSONObject a, JSONObject b) {
        if (a.optString("kind").equals("business"))
            put(a, "insurance_document", "Y".equals(b.optString("insurance_document")) ? "Y" : "N");
        return onboardingStep(a, b, "requirements", "Y".equals(b.optString("require_GL_WC")) ? "insurance_submitted" : "intial_insurance_page");
    }

    /** Stores a step's fields under the step's name and sets the onboarding status. */
    private Http.Response onboardingStep(JSONObject a, JSONObject b, String step, String status) {
        if (!a.optString("kind").equals("business"))
            return json(200, fail("Only business accounts have business details."), null);
        put(a, step, copy(b));
        put(a, "status", status);
        return json(200, ok("Your details have been saved.", userData(a)), null);
    }

    private Http.Response signatureUpload(JSONObject a, JSONObject b, List<Http.Part> parts) {
        if (!"Y".equals(b.optString("agree_servicePeriod")) || !"Y".equals(b.optString("agree_terms")))
            return json(200, fail("Please accept the service period and the terms."), null);
        int userId = a.optInt("user_id");
        for (Http.Part p : parts)
            if (p.fileName != null && p.name.equals("image") && p.bytes.length > 0)
                signatures.put(userId, keep("signature-" + userId + "-" + safe(p.fileName), p));
        if (!signatures.containsKey(userId))
            return json(200, fail("The signature image is missing."), null);
        put(b, "image", signatures.get(userId).name);
        return onboardingStep(a, b, "signature", "submitted");
    }

    // ---------------------------------------------------------------- customers' requests

    private Http.Response addProfile(JSONObject a, JSONObject b) {
        for (String k : PROFILE_KEYS)
            put(a, k, b.optString(k));
        put(a, "is_profile_updated", "Y");
        return json(200, ok("Your profile has been updated.", userData(a)), null);
    }

    private Http.Response sendForQuote(JSONObject a, JSONObject b, List<Http.Part> parts) {
        Order order = new Order(nextOrderId++, a.optInt("user_id"));
        for (String k : keys(b))
            order.fields.put(k, b.optString(k));
        for (Http.Part p : parts)
            if (p.fileName != null && p.bytes.length > 0)
                order.files.add(keep("order-" + order.id + "-" + (order.files.size() + 1) + "-" + safe(p.fileName), p));
        orders.add(order);
        JSONObject d = new JSONObject();
        for (String k : new String[]{"first_name", "business_name", "phone", "address1", "address2", "zipcode", "email"})
            put(d, k, a.optString(k));
        put(d, "loyalty_point", a.optInt("loyalty_point"));
        JSONObject reply = ok("Quote".equals(b.optString("booking_type"))
                ? "Your quote request has been sent." : "Your booking request has been sent.", d);
        put(reply, "yelpReviewLink", rootUrl() + "review?order=" + order.id);
        return json(200, reply, null);
    }

    private Http.Response pointsRewards(JSONObject a) {
        JSONObject user = new JSONObject();
        put(user, "user_id", a.optInt("user_id"));
        for (String k : new String[]{"image", "first_name", "business_name", "phone", "address1", "address2", "zipcode", "email"})
            put(user, k, a.optString(k));
        put(user, "loyalty_point", a.optInt("loyalty_point"));
        JSONArray jobs = new JSONArray();
        List<Order> mine = orders(a.optInt("user_id"));
        for (int i = mine.size() - 1; i >= 0; i--) {
            String image = "";
            for (StoredFile f : mine.get(i).files)
                if (image.isEmpty() && f.contentType.startsWith("image/"))
                    image = rootUrl() + "files/" + f.name;
            JSONObject job = new JSONObject();
            put(job, "image_name", image);
            put(job, "pickup_date", mine.get(i).fields.getOrDefault("pickup_date", ""));
            jobs.put(job);
        }
        JSONObject d = new JSONObject();
        put(d, "user", user);
        put(d, "jobs", jobs);
        return json(200, ok("", d), null);
    }

    private Http.Response rewards(JSONObject a) {
        int userId = a.optInt("user_id");
        if (!rewardTokens.containsKey(userId))
            rewardTokens.put(userId, randomToken());
        JSONObject d = new JSONObject();
        put(d, "token", rewardTokens.get(userId));
        return json(200, ok("", d), null);
    }

    private Http.Response addPoints(JSONObject a) {
        put(a, "loyalty_point", a.optInt("loyalty_point") + VIP_POINTS);
        JSONObject d = new JSONObject();
        put(d, "loyalty_point", a.optInt("loyalty_point"));
        return json(200, ok("You have earned " + VIP_POINTS + " VIP points.", d), null);
    }

    private Http.Response messageList() {
        JSONArray list = new JSONArray();
        for (int i = notices.size() - 1; i >= 0; i--)
            list.put(copy(notices.get(i)));
        JSONObject reply = ok(notices.isEmpty() ? "No notices yet." : "", null);
        put(reply, "data", list);
        return json(200, reply, null);
    }

    private Http.Response adminRequest(JSONObject a, JSONObject b) {
        if (b.optString("phone").trim().isEmpty() && b.optString("email").trim().isEmpty())
            return json(200, fail("Please give a phone number or an email address."), null);
        put(b, "userid", a.optInt("user_id"));
        adminRequests.add(copy(b));
        return json(200, ok("Thank you. Our office will contact you soon.", new JSONObject()), null);
    }

    // ---------------------------------------------------------------- zip codes

    private Http.Response stateAndCity(String zip) {
        String[] z = zips.get(zip.trim());
        if (z == null)
            return json(200, fail("We could not find this zip code."), null);
        JSONObject reply = ok("We serve " + z[1] + ", " + z[3] + ".", null);
        put(reply, "country", "US");
        put(reply, "zipcode", z[0]);
        put(reply, "city", z[1]);
        put(reply, "state", z[2]);
        return json(200, reply, null);
    }

    /** Answers like the public zip service: GET /us/{zip}. */
    private Http.Response zippopotam(String zip) {
        String[] z = zips.get(zip.trim());
        if (z == null)
            return json(404, new JSONObject(), null);
        JSONObject place = new JSONObject();
        put(place, "place name", z[1]);
        put(place, "longitude", z[5]);
        put(place, "state", z[2]);
        put(place, "state abbreviation", z[3]);
        put(place, "latitude", z[4]);
        JSONObject reply = new JSONObject();
        put(reply, "post code", z[0]);
        put(reply, "country", "United States");
        put(reply, "country abbreviation", "US");
        put(reply, "places", new JSONArray().put(place));
        return json(200, reply, null);
    }

    // ---------------------------------------------------------------- helpers

    /** The shared user data block with the server settings. */
    private JSONObject userData(JSONObject a) {
        JSONObject d = new JSONObject();
        put(d, "user_id", a.optInt("user_id"));
        for (String k : new String[]{"image", "first_name", "business_name", "phone", "address1", "address2",
                "city", "state", "zipcode", "email", "junk_rep", "is_profile_updated", "bussiness_type"})
            put(d, k, a.optString(k));
        put(d, "loyalty_point", a.optInt("loyalty_point"));
        put(d, "adminPhoneNumber", ADMIN_PHONE);
        put(d, "adminMessageNumber", "+15550100101");
        put(d, "adminEmails", "office@example.com");
        put(d, "fbShareLink", rootUrl() + "share");
        put(d, "googleShareLink", rootUrl() + "share");
        put(d, "playBackVideoLink", rootUrl() + "files/thanks.mp4");
        put(d, "video_duration", VIDEO_DURATION);
        put(d, "VIPpoints", VIP_POINTS);
        put(d, "generalUrl", rootUrl());
        return d;
    }

    private JSONObject newAccount(String kind, String email) {
        JSONObject a = new JSONObject();
        put(a, "user_id", nextUserId++);
        put(a, "kind", kind);
        put(a, "email", email);
        for (String k : new String[]{"password", "image", "first_name", "business_name", "phone", "address1", "address2",
                "city", "state", "zipcode", "junk_rep", "device_token", "fb_id", "google_id", "bussiness_type", "status"})
            put(a, k, "");
        put(a, "junk_rep", JUNK_REP);
        put(a, "is_profile_updated", "N");
        put(a, "loyalty_point", 0);
        if (kind.equals("business")) {
            put(a, "email_verified", 0);
            put(a, "is_prefilled", "N");
            put(a, "insurance_document", "N");
        }
        accounts.put(a.optInt("user_id"), a);
        return a;
    }

    /** The account of that kind (any kind if null) with that e-mail, or null. */
    private JSONObject find(String kind, String email) {
        for (JSONObject a : accounts.values())
            if ((kind == null || a.optString("kind").equals(kind)) && !email.trim().isEmpty()
                    && a.optString("email").equalsIgnoreCase(email.trim()))
                return a;
        return null;
    }

    private String newToken(JSONObject a) {
        String token = randomToken();
        tokens.put(token, a.optInt("user_id"));
        return token;
    }

    private String randomToken() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 32; i++)
            s.append(Character.forDigit(random.nextInt(16), 16));
        return s.toString();
    }

    private int otp() {
        return 1000 + random.nextInt(9000);
    }

    /** "Mails" an OTP: prints it and remembers it as the user's last one. */
    private void mail(JSONObject a, String what, int otp) {
        lastOtps.put(a.optInt("user_id"), otp);
        System.out.println("[server] " + what + " for user " + a.optInt("user_id") + " <" + a.optString("email") + ">: " + otp);
    }

    private StoredFile keep(String name, Http.Part p) {
        StoredFile f = new StoredFile(name, p.fileName, p.contentType == null ? "application/octet-stream" : p.contentType, p.bytes);
        files.put(name, f);
        return f;
    }

    private static String safe(String fileName) {
        return fileName.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    private static int parseId(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static List<String> keys(JSONObject o) {
        List<String> keys = new ArrayList<>();
        for (java.util.Iterator<String> it = o.keys(); it.hasNext(); )
            keys.add(it.next());
        return keys;
    }

    private static JSONObject ok(String message, JSONObject data) {
        JSONObject o = new JSONObject();
        put(o, "status", true);
        put(o, "message", message);
        if (data != null)
            put(o, "data", data);
        return o;
    }

    private static JSONObject fail(String message) {
        JSONObject o = new JSONObject();
        put(o, "status", false);
        put(o, "message", message);
        return o;
    }

    private static Http.Response json(int code, JSONObject body, String authToken) {
        Http.Response r = new Http.Response(code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        if (authToken != null) {
            r.headers.put("Authentication", "true");
            r.headers.put("AuthToken", authToken);
        }
        return r;
    }

    private static Http.Response page(String title, String text) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
        return new Http.Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject copy(JSONObject o) {
        try {
            return new JSONObject(o.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** JSONObject.put without the checked exception. */
    private static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
