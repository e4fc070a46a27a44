/*
 * A mutable holder filled through setters: the strings stay null and id stays 0 until set, and
 * nothing validates the values.
 */
package com.garrelix.model;

/**
 * One notice (deal or message) from the server's message list.
 */
public class NoticeModel {

    private int id;
    private String image;
    private String subject;
    private String message;
    /**
     * date is kept as the text it was given and is never parsed here, so whatever format the
     * caller passes in is what getDate returns.
     */
    private String date;

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
