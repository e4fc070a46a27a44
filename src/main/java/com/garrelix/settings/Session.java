/*
 * Stores the signed-in user's profile and a few device values in the app's private
 * SharedPreferences, and reads them back. setDetails writes a whole SessionModel and sets the
 * login flag that check reads; getDetails rebuilds a model from the same keys, and clear wipes the
 * file. The file name and most key names are chosen by Config.isProduction, so data saved under
 * one setting is not found under the other. Every method reopens the preferences into the static
 * pref and editor fields instead of relying on a value left by an earlier call; the notification
 * flag lives in a separate file.
 */
package com.garrelix.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrelix.support.Print;

public class Session {
    /**
     * Zero is the value of Context.MODE_PRIVATE, so the preferences file can only be read by this
     * app.
     */
    private static final int PRIVATE_MODE = 0;

    /**
     * Shared static handles that every method reassigns before use, so they carry nothing
     * meaningful from one call to the next.
     */
    private static SharedPreferences.Editor editor;
    private static SharedPreferences pref;
    private static SharedPreferences prefs;

    /**
     * Each name is fixed once, at class load, from Config.isProduction. Renaming a key orphans
     * values already saved under the old name, and getDetails then reads them back as the
     * defaults, 0 or "".
     */
    private static final String PREF_SESSION = Config.isProduction ? "Temp" : "Session";
    private static final String PREF_TAG_IS_LOGIN = Config.isProduction ? "text" : "status";
    private static final String PREF_TAG_USER_ID = Config.isProduction ? "ASAD" : "user_id";
    private static final String PREF_TAG_FIRST_NAME = Config.isProduction ? "BGDH" : "name";
    private static final String PREF_TAG_IS_PREFILLED = Config.isProduction ? "BSDR" : "isPrefilled";
    private static final String PREF_TAG_PASSWORD = Config.isProduction ? "CIDO" : "password";
    private static final String PREF_TAG_EMAIL = Config.isProduction ? "DKJH" : "email";
    private static final String PREF_TAG_JUNK_EMAIL = Config.isProduction ? "DKJR" : "email_junk";
    private static final String PREF_TAG_PHONE = Config.isProduction ? "ESDF" : "phone";
    private static final String PREF_TAG_ADDRESS1 = Config.isProduction ? "FERF" : "address1";
    private static final String PREF_TAG_ADDRESS2 = Config.isProduction ? "GHTY" : "address2";
    private static final String PREF_TAG_ZIP = Config.isProduction ? "HYIS" : "zip";
    private static final String PREF_TAG_LOYALTY_POINT = Config.isProduction ? "IJGHD" : "loyalty_point";
    private static final String PREF_TAG_TYPE = Config.isProduction ? "JUYD" : "type";
    private static final String PREF_TAG_BUSINESS_NAME = Config.isProduction ? "KHJD" : "business_name";
    private static final String PREF_TAG_IMAGE = Config.isProduction ? "LDJD" : "image";
    private static final String PREF_TAG_FACEBOOK_ID = Config.isProduction ? "MNAH" : "fb_id";
    private static final String PREF_TAG_GOOGLE_ID = Config.isProduction ? "NFGDY" : "google_id";
    private static final String PREF_TAG_ADMIN_CALL = Config.isProduction ? "BVHDFY" : "adminPhoneNumber";
    private static final String PREF_TAG_ADMIN_SMS = Config.isProduction ? "IEOEID" : "adminMessageNumber";
    private static final String PREF_TAG_ADMIN_EMAIL = Config.isProduction ? "OPSKDD" : "adminEmails";
    private static final String PREF_TAG_ADMIN_FACEBOOK = Config.isProduction ? "OIDOJS" : "fbShareLink";
    private static final String PREF_TAG_ADMIN_GOOGLE = Config.isProduction ? "WERES" : "googleShareLink";
    private static final String PREF_TAG_VIDEO_LINK = Config.isProduction ? "IUROE" : "playBackVideoLink";
    private static final String PREF_TAG_VIDEO_DURATION = Config.isProduction ? "OPDSO" : "video_duration";
    private static final String PREF_TAG_VIP_POINTS = Config.isProduction ? "IODUD" : "vip_points";
    private static final String PREF_TAG_GENERAL_URL = Config.isProduction ? "OIROWER" : "general_url";
    private static final String PREF_TAG_CITY = Config.isProduction ? "GRYSUD" : "city";
    private static final String PREF_TAG_STATE = Config.isProduction ? "OIEURY" : "state";
    private static final String PREF_TAG_HAS_MSG = Config.isProduction ? "NEWMSG" : "new_mgs";
    private static final String PREF_TAG_USER_TYPE = Config.isProduction ? "user_type_ligin" : "user_type_";
    private static final String PREF_TAG_USER_STATUS = Config.isProduction ? "user_status" : "register_status";
    /**
     * The GCM id and the auth token value use the same key in both modes, unlike the other
     * entries.
     */
    private static final String PREF_TAG_GCM = "gcm_id";
    private static final String PREF_TAG_IS_AUTH_TOKEN = Config.isProduction ? "xhip" : "xamp";
    private static final String PREF_TAG_AUTH_TOKEN = "talk";


    /**
     * Three distinct integer codes, none of them 0, which is the value getDetails reports when no
     * type has been saved.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_FACEBOOK = 2;
    public static final int TYPE_GOOGLE = 3;

    /**
     * Puts every SessionModel field under its key in one editor, then commit writes them all
     * together and synchronously. If sessionModel is null or a getter throws, the exception goes
     * to Print.exception and commit is never reached, so nothing from this call is stored and
     * check keeps its earlier result.
     */
    public static void setDetails(Context context, SessionModel sessionModel) {
        try {
            pref = context.getSharedPreferences(PREF_SESSION, PRIVATE_MODE);
            editor = pref.edit();
            // The flag is set here and not taken from the model, so every successful save marks
            // the user as logged in.
            editor.putBoolean(PREF_TAG_IS_LOGIN, true);
            editor.putInt(PREF_TAG_USER_ID, sessionModel.getUser_id());
            editor.putString(PREF_TAG_FIRST_NAME, sessionModel.getFirst_name());
            editor.putString(PREF_TAG_PASSWORD, sessionModel.getPassword());
            editor.putString(PREF_TAG_EMAIL, sessionModel.getEmail());
            editor.putString(PREF_TAG_JUNK_EMAIL, sessionModel.getJunkRepEmail());
            editor.putString(PREF_TAG_PHONE, sessionModel.getPhone());
            editor.putString(PREF_TAG_ADDRESS1, sessionModel.getAddress1());
            editor.putString(PREF_TAG_ADDRESS2, sessionModel.getAddress2());
            editor.putString(PREF_TAG_ZIP, sessionModel.getZip());
            editor.putInt(PREF_TAG_LOYALTY_POINT, sessionModel.getLoyalty_point());
            editor.putInt(PREF_TAG_TYPE, sessionModel.getType());
            editor.putString(PREF_TAG_BUSINESS_NAME, sessionModel.getBusiness_name());
            editor.putString(PREF_TAG_IMAGE, sessionModel.getImage());
            editor.putString(PREF_TAG_FACEBOOK_ID, sessionModel.getFacebook_id());
            editor.putString(PREF_TAG_GOOGLE_ID, sessionModel.getGoogle_id());
            editor.putString(PREF_TAG_ADMIN_CALL, sessionModel.getAdminCall());
            editor.putString(PREF_TAG_ADMIN_SMS, sessionModel.getAdminSMS());
            editor.putString(PREF_TAG_ADMIN_EMAIL, sessionModel.getAdminEmail());
            editor.putString(PREF_TAG_ADMIN_FACEBOOK, sessionModel.getFbShareLink());
            editor.putString(PREF_TAG_ADMIN_GOOGLE, sessionModel.getGoogleShareLink());
            editor.putString(PREF_TAG_VIDEO_LINK, sessionModel.getPlayBackVideoLink());
            editor.putInt(PREF_TAG_VIDEO_DURATION, sessionModel.getVideo_duration());
            editor.putInt(PREF_TAG_VIP_POINTS, sessionModel.getVip_points());
            editor.putString(PREF_TAG_GENERAL_URL, sessionModel.getGeneralUrl());
            editor.putString(PREF_TAG_CITY, sessionModel.getCity());
            editor.putString(PREF_TAG_STATE, sessionModel.getState());
            editor.putString(PREF_TAG_IS_PREFILLED, sessionModel.getIs_profile_updated());
            editor.commit();

        } catch (Exception ex) {
            Print.exception(ex);
        }
    }

    /**
     * Removes every key in the session file because all of them share PREF_SESSION: the login
     * flag, the profile, the user type, the status, the GCM id, the auth token and its flag. The
     * NotificationPrefs flag is left alone.
     */
    public static void clear(Context context) {
        pref = context.getSharedPreferences(PREF_SESSION, PRIVATE_MODE);
        prefs = context.getSharedPreferences("junkShot", PRIVATE_MODE);
        editor = pref.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Returns false until setDetails succeeds, and again after clear, because a missing flag
     * defaults to false.
     */
    public static boolean check(Context context) {
        pref = context.getSharedPreferences(PREF_SESSION, PRIVATE_MODE);
        return pref.getBoolean(PREF_TAG_IS_LOGIN, false);
    }

    /**
     * Rebuilds a model from the stored keys without checking the login flag. When nothing is
     * saved, number fields come back as 0 and text fields as "", never null. The method returns
     * null only if a read throws, for example a ClassCastException when a key holds a value of a
     * different type than the getter asks for.
     */
    public static SessionModel getDetails(Context context) {
        try {
            SessionModel sessionModel = new SessionModel();
            pref = context.getSharedPreferences(PREF_SESSION, PRIVATE_MODE);
            sessionModel.setUser_id(pref.getInt(PREF_TAG_USER_ID, 0));
            sessionModel.setFirst_name(pref.getString(PREF_TAG_FIRST_NAME, ""));
            sessionModel.setPassword(pref.getString(PREF_TAG_PASSWORD, ""));
            sessionModel.setEmail(pref.getString(PREF_TAG_EMAIL, ""));
            sessionModel.setJunkRepEmail(pref.getString(PREF_TAG_JUNK_EMAIL, ""));

            sessionModel.setPhone(pref.getString(PREF_TAG_PHONE, ""));
            sessionModel.setAddress1(pref.getString(PREF_TAG_ADDRESS1, ""));
            sessionModel.setAddress2(pref.getString(PREF_TAG_ADDRESS2, ""));
            sessionModel.setZip(pref.getString(PREF_TAG_ZIP, ""));
            sessionModel.setLoyalty_point(pref.getInt(PREF_TAG_LOYALTY_POINT, 0));
            sessionModel.setType(pref.getInt(PREF_TAG_TYPE, 0));
            sessionModel.setBusiness_name(pref.getString(PREF_TAG_BUSINESS_NAME, ""));
            sessionModel.setImage(pref.getString(PREF_TAG_IMAGE, ""));
            sessionModel.setFacebook_id(pref.getString(PREF_TAG_FACEBOOK_ID, ""));
            sessionModel.setGoogle_id(pref.getString(PREF_TAG_GOOGLE_ID, ""));
            sessionModel.setAdminCall(pref.getString(PREF_TAG_ADMIN_CALL, ""));
            sessionModel.setAdminSMS(pref.getString(PREF_TAG_ADMIN_SMS, ""));
            sessionModel.setAdminEmail(pref.getString(PREF_TAG_ADMIN_EMAIL, ""));
            sessionModel.setFbShareLink(pref.getString(PREF_TAG_ADMIN_FACEBOOK, ""));
            sessionModel.setGoogleShareLink(pref.getString(PREF_TAG_ADMIN_GOOGLE, ""));
            sessionModel.setPlayBackVideoLink(pref.getString(PREF_TAG_VIDEO_LINK, ""));
            sessionModel.setVideo_duration(pref.getInt(PREF_TAG_VIDEO_DURATION, 0));
            sessionModel.setVip_points(pref.getInt(PREF_TAG_VIP_POINTS, 0));
            sessionModel.setGeneralUrl(pref.getString(PREF_TAG_GENERAL_URL, ""));
            sessionModel.setCity(pref.getString(PREF_TAG_CITY, ""));
            sessionModel.setState(pref.getString(PREF_TAG_STATE, ""));
            sessionModel.setIs_profile_updated(pref.getString(PREF_TAG_IS_PREFILLED, ""));


            return sessionModel;
        } catch (Exception ex) {
            Print.exception(ex);
            return null;
        }
    }

    /**
     * User type and status sit outside setDetails, so saving the profile again leaves them as they
     * were; only clear removes them.
     */
    public static void setUserType(Context context, String user_type) {
        pref = context.getSharedPreferences(PREF_SESSION, PRIVATE_MODE);
        editor = pref.edit();
        editor.putString(PREF_TAG_USER_TYPE, user_type);
        editor.commit();
    }

    public static String getUserType(Context context) {
        pref = context.getSharedPreferences(PREF_SESSION, PRIVATE_MODE);
        return pref.getString(PREF_TAG_USER_TYPE, "");
    }

    public static void setStatus(Context context, String status) {
        pref = context.getSharedPreferences(PREF_SESSION, PRIVATE_MODE);
        editor = pref.edit();
        editor.putString(PREF_TAG_USER_STATUS, status);
        editor.commit();
    }

    public static String getStatus(Context context) {
        pref = context.getSharedPreferences(PREF_SESSION, PRIVATE_MODE);
        return pref.getString(PREF_TAG_USER_STATUS, "");
    }

    /**
     * Uses apply, which updates the in-memory preferences at once and writes to disk in the
     * background, unlike the commit calls elsewhere; a read right after this still sees the new
     * id.
     */
    public static void setGcmDeviceID(Context context, String deviceID) {
        pref = context.getSharedPreferences(PREF_SESSION, PRIVATE_MODE);
        editor = pref.edit();
        editor.putString(PREF_TAG_GCM, deviceID);
        editor.apply();
    }

    public static String getGcmDeviceID(Context context) {
        pref = context.getSharedPreferences(PREF_SESSION, PRIVATE_MODE);
        return pref.getString(PREF_TAG_GCM, "");
    }

    /**
     * Saves the token and a presence flag in one commit. isAuthToken reads only the flag, so it
     * returns true even when the saved token is empty, and a null token removes the key while the
     * flag stays true. clear removes both.
     */
    public static void setAuthToken(Context context, String authToken) {
        pref = context.getSharedPreferences(PREF_SESSION, PRIVATE_MODE);
        editor = pref.edit();
        editor.putBoolean(PREF_TAG_IS_AUTH_TOKEN, true);
        editor.putString(PREF_TAG_AUTH_TOKEN, authToken);
        editor.commit();
    }

    /**
     * The flag is kept in a separate NotificationPrefs file, so Session.clear does not reset it,
     * and checkNotificationArrived returns false until this method stores true. The local editor
     * hides the static field of the same name.
     */
    public static void setNotificationArrivedFlag(Context context, boolean isNotificationArrived) {
        SharedPreferences.Editor editor = context.getSharedPreferences("NotificationPrefs", Context.MODE_PRIVATE).edit();
        editor.putBoolean("notificationArrived", isNotificationArrived);
        editor.apply();
    }

    public static boolean checkNotificationArrived(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("NotificationPrefs", Context.MODE_PRIVATE);
        return prefs.getBoolean("notificationArrived", false);
    }

    /**
     * Returns "" when no token is stored, so an absent token and an empty one look the same here;
     * isAuthToken is what tells whether a token was ever set.
     */
    public static String getAuthToken(Context context) {
        pref = context.getSharedPreferences(PREF_SESSION, PRIVATE_MODE);
        return pref.getString(PREF_TAG_AUTH_TOKEN, "");
    }

    public static boolean isAuthToken(Context context) {
        pref = context.getSharedPreferences(PREF_SESSION, PRIVATE_MODE);
        return pref.getBoolean(PREF_TAG_IS_AUTH_TOKEN, false);
    }
}
