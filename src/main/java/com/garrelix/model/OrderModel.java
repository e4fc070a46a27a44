package com.garrelix.model;

/**
 * One past job: the image sent with it and its pickup date.
 */
public class OrderModel {

    private String image;
    private String date;

    public OrderModel(String image, String date) {
        this.image = image;
        this.date = date;
    }

    public String getImage() {
        return image;
    }

    public String getDate() {
        return date;
    }
}
