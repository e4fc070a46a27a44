/*
 * Holds app-wide fixed values: request codes, limits, string keys for intent extras, video capture
 * settings and location request intervals. Most are compile-time constants; the last three are
 * plain statics that other code can reassign at runtime.
 */
package com.garrelix.settings;

public class Constant {

    public static final String INTENT_EXTRA_OPEN_FROM_PUSH = "open_from_push";
    public static final int USER_TYPE = 1;
    public static final int MINIMUM_ATTACHMENT = 1;
    public static final int MAXIMUM_ATTACHMENT_SIZE = 5;
    public static final int MAXIMUM_VIDEO_COUNT = 1;
    /**
     * Three consecutive, distinct request codes; code that handles results by matching on them can
     * tell gallery, camera and share results apart only while the values stay distinct.
     */
    public static final int REQUEST_CODE_GALLERY = 342;
    public static final int REQUEST_CODE_CAMERA = 343;
    public static final int REQUEST_CODE_GOOGLE_SHARE = 344;

    public static final String AUTH_TYPE_GOOGLE = "google";
    public static final String AUTH_TYPE_FACEBOOK = "facebook";
    public static final int SPLASH_SCREEN_DURATION = 3;
    public static final String USERTYPE = "user__type";
    /**
     * Keys for values passed in intent extras; the sender and the receiver must use the same
     * constant, because a key that does not match reads back as a missing extra.
     */
    public static final String INTENT_PICKUP_TIME = "PICKUP_TIME";
    public static final String INTENT_TAG_DATA = "DATA";
    public static final String INTENT_TAG_TYPE = "TYPE";
    public static final String INTENT_TAG_TITLE = "title";
    public static final String INTENT_TAG_ACTION = "action";
    public static final String INTENT_TAG_SELECTED = "selected_model";
    public static final String INTENT_TAG_CITY = "city";
    public static final String INTENT_TAG_STATE = "state";
    public static final String INTENT_TAG_ZIP = "action";
    public static final String INTENT_TAG_DATA_LIST = "data_list";
    public static final String INTENT_TAG_DATA_DATE = "DATE";
    public static final String INTENT_TAG_ISPIK_DATE="is_pick_date";
    public static final String PRE_SELECTED_DATE = "preselected_date";
    public static final String PRE_SELECTED_TIME = "preselected_time";
    public static final int CAMERA_INIT_DURATION = 500;
    /**
     * Video settings kept together; the 352 by 288 frame, the bit rate and the maximum size are
     * raw integers, and this class attaches no units to them.
     */
    public static final int VIDEO_BIT_RATE = 253340;
    public static final int VIDEO_WIDTH = 352;
    public static final int VIDEO_HEIGHT = 288;
    public static final int VIDEO_MAX_SIZE = 16000000;
    /**
     * Unlike the fields above, these three are not final, so any code can change them at runtime
     * and later readers see the latest assignment.
     */
    public static String DEVICE_PLATFORM = "android";
    public static long LOCATION_REQUEST_INTERVAL = 5000;
    public static long LOCATION_REQUEST_FASTEST_INTERVAL = 5000;

}
