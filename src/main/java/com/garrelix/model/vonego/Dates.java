package com.garrelix.model.vonego;

/**
 * A pickup time slot from the former Vonigo scheduling service. time is its start in "hh.mm a"
 * form, for example "09.30 AM".
 */
public class Dates {

    private String time;

    public String getTime() {
        return time;
    }
}
