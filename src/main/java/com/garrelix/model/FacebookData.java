/*
 * A plain holder with no constructor and no checks: each field stays null until its setter runs,
 * so readers must expect null for any field the filling code did not set.
 */
package com.garrelix.model;

/**
 * The profile fields read from the Facebook Graph "me" request after a Facebook login.
 */
public class FacebookData {

    private String id;
    private String name;
    private String email;
    private String gender;
    private String birthday;
    /**
     * image is kept as a string exactly as given; nothing here loads or checks it.
     */
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
