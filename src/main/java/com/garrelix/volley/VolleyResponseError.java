package com.garrelix.volley;

/**
 * What VolleyStandards makes of a failed request: the title and message shown to the user, the
 * technical details, and the HTTP status code (0 when no response came back).
 */
public class VolleyResponseError {

    private String title;
    private String message;
    private String details;
    private int statusCode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return statusCode + " " + title + ": " + message + " (" + details + ")";
    }
}
