package com.garrelix.settings;

/**
 * Where the app's server is, and the fixed lists the forms use.
 * The base URL is a setting: the system property "aws.base.url" (default: a server on this
 * machine, port 8080), read by setValues() when the application starts. The zip lookup service is
 * the setting "aws.zip.url" (default: the public zip service).
 */
public class Config {

    /** Picks the preference file and key names in Session: readable ones when false. */
    public static final boolean isProduction = false;

    private static String BASE_URL = "http://localhost:8080/api/";
    public static String ZIP_URL = "https://api.zippopotam.us/us/";

    /** US states, for the state pickers; an entry's index is its id. */
    public static final String[] STATES = {"Alabama", "Alaska", "Arizona", "Arkansas", "California",
            "Colorado", "Connecticut", "Delaware", "District of Columbia", "Florida", "Georgia",
            "Hawaii", "Idaho", "Illinois", "Indiana", "Iowa", "Kansas", "Kentucky", "Louisiana",
            "Maine", "Maryland", "Massachusetts", "Michigan", "Minnesota", "Mississippi", "Missouri",
            "Montana", "Nebraska", "Nevada", "New Hampshire", "New Jersey", "New Mexico", "New York",
            "North Carolina", "North Dakota", "Ohio", "Oklahoma", "Oregon", "Pennsylvania",
            "Rhode Island", "South Carolina", "South Dakota", "Tennessee", "Texas", "Utah", "Vermont",
            "Virginia", "Washington", "West Virginia", "Wisconsin", "Wyoming"};

    public static void setValues() {
        BASE_URL = System.getProperty("aws.base.url", "http://localhost:8080/api/");
        ZIP_URL = System.getProperty("aws.zip.url", "https://api.zippopotam.us/us/");
    }

    /** The server's root, where its web pages are: the base URL without its "api/" part. */
    private static String root() {
        return BASE_URL.replaceAll("api/?$", "");
    }

    public static String api_login() { return BASE_URL + "login"; }
    public static String api_bussiness_login() { return BASE_URL + "bussiness_login"; }
    public static String api_fb_login() { return BASE_URL + "fb_login"; }
    public static String api_google_login() { return BASE_URL + "google_login"; }
    public static String api_register() { return BASE_URL + "register"; }
    public static String api_bussiness_register() { return BASE_URL + "bussiness_register"; }
    public static String api_forgot_pass() { return BASE_URL + "forgot_pass"; }
    public static String api_verify_forget_email() { return BASE_URL + "verify_forget_email"; }
    public static String api_forgot_resend_otp(String userId) { return BASE_URL + "forgot_resend_otp/" + userId; }
    public static String api_verify_email() { return BASE_URL + "verify_email"; }
    public static String api_resend_otp(String userId) { return BASE_URL + "resend_otp/" + userId; }
    public static String api_change_password() { return BASE_URL + "change_password"; }
    public static String api_update_bussiness_info() { return BASE_URL + "update_bussiness_info"; }
    public static String api_update_additional_bussiness_info() { return BASE_URL + "update_additional_bussiness_info"; }
    public static String api_submit_bussiness_info() { return BASE_URL + "submit_bussiness_info"; }
    public static String api_submit_bussiness_insurence_details() { return BASE_URL + "submit_bussiness_insurence_details"; }
    public static String api_business_signature_upload() { return BASE_URL + "business_signature_upload"; }
    public static String api_add_profile() { return BASE_URL + "add_profile"; }
    public static String api_sendForQuote() { return BASE_URL + "sendForQuote"; }
    public static String api_getPointsRewards() { return BASE_URL + "getPointsRewards"; }
    public static String api_getRewards(String userId) { return BASE_URL + "getRewards/" + userId; }
    public static String api_addPoints() { return BASE_URL + "addPoints"; }
    public static String messageList() { return BASE_URL + "messageList"; }
    public static String api_vonigo_service_not_avialable() { return BASE_URL + "vonigo_service_not_avialable"; }
    public static String api_get_state_and_city(String zip) { return BASE_URL + "get_state_and_city/" + zip; }
    public static String api_terms_and_condition() { return root() + "terms"; }
    public static String api_privacy_policy() { return root() + "privacy"; }
}
