/*
 * A plain mutable holder with no constructor or checks: int fields start at 0 and string fields at
 * null until their setters run. A model filled only in part, as the test does with just the user
 * id and email before handing it to Session.setDetails, leaves every other field at those
 * defaults. Reading code must therefore treat 0 and null as not set.
 */
package com.garrelix.settings;

/**
 * The signed-in user's profile and the server settings that come with it, as Session stores them.
 * type: 1 e-mail/business login, 2 Facebook, 3 Google.
 */
public class SessionModel {

    /**
     * user_id 0 means no id was set; the test copies the server's customer id here and expects the
     * admin request form to send it as userid.
     */
    private int user_id;
    private String first_name;
    /**
     * password is held exactly as the setter received it; the model does not change or clear it.
     */
    private String password;
    private String email;
    private String junkRepEmail;
    private String phone;
    private String address1;
    private String address2;
    private String zip;
    private String city;
    private String state;
    /**
     * loyalty_point and vip_points are two separate int counters with no link between them here;
     * setting one leaves the other untouched.
     */
    private int loyalty_point;
    /**
     * type is an int with no range check, so a value other than the three listed codes is stored
     * as it is.
     */
    private int type;
    private String business_name;
    private String image;
    private String facebook_id;
    private String google_id;
    /**
     * The three admin contact values are plain strings; nothing here formats or validates a phone
     * number or address.
     */
    private String adminCall;
    private String adminSMS;
    private String adminEmail;
    /**
     * The share and playback links are kept as strings, not parsed as URLs, so an empty or
     * malformed value passes through unchanged.
     */
    private String fbShareLink;
    private String googleShareLink;
    private String playBackVideoLink;
    /**
     * video_duration is a bare int; its unit is set by whoever fills it, and 0 is also what an
     * unset model reports.
     */
    private int video_duration;
    private int vip_points;
    private String generalUrl;
    /**
     * is_profile_updated is a String rather than a boolean, so its value is whatever text was
     * stored; null means it was never set.
     */
    private String is_profile_updated;
    /**
     * bussiness_type has a setter but no getter in this class, so it can be filled but not read
     * back through the model.
     */
    private String bussiness_type;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getJunkRepEmail() {
        return junkRepEmail;
    }

    public void setJunkRepEmail(String junkRepEmail) {
        this.junkRepEmail = junkRepEmail;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getLoyalty_point() {
        return loyalty_point;
    }

    public void setLoyalty_point(int loyalty_point) {
        this.loyalty_point = loyalty_point;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFacebook_id() {
        return facebook_id;
    }

    public void setFacebook_id(String facebook_id) {
        this.facebook_id = facebook_id;
    }

    public String getGoogle_id() {
        return google_id;
    }

    public void setGoogle_id(String google_id) {
        this.google_id = google_id;
    }

    public String getAdminCall() {
        return adminCall;
    }

    public void setAdminCall(String adminCall) {
        this.adminCall = adminCall;
    }

    public String getAdminSMS() {
        return adminSMS;
    }

    public void setAdminSMS(String adminSMS) {
        this.adminSMS = adminSMS;
    }

    public String getAdminEmail() {
        return adminEmail;
    }

    public void setAdminEmail(String adminEmail) {
        this.adminEmail = adminEmail;
    }

    public String getFbShareLink() {
        return fbShareLink;
    }

    public void setFbShareLink(String fbShareLink) {
        this.fbShareLink = fbShareLink;
    }

    public String getGoogleShareLink() {
        return googleShareLink;
    }

    public void setGoogleShareLink(String googleShareLink) {
        this.googleShareLink = googleShareLink;
    }

    public String getPlayBackVideoLink() {
        return playBackVideoLink;
    }

    public void setPlayBackVideoLink(String playBackVideoLink) {
        this.playBackVideoLink = playBackVideoLink;
    }

    public int getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(int video_duration) {
        this.video_duration = video_duration;
    }

    public int getVip_points() {
        return vip_points;
    }

    public void setVip_points(int vip_points) {
        this.vip_points = vip_points;
    }

    public String getGeneralUrl() {
        return generalUrl;
    }

    public void setGeneralUrl(String generalUrl) {
        this.generalUrl = generalUrl;
    }

    public String getIs_profile_updated() {
        return is_profile_updated;
    }

    public void setIs_profile_updated(String is_profile_updated) {
        this.is_profile_updated = is_profile_updated;
    }

    public void setBussiness_type(String bussiness_type) {
        this.bussiness_type = bussiness_type;
    }
}
