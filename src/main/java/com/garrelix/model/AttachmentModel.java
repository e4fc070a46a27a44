package com.garrelix.model;

import java.io.Serializable;

/**
 * One photo or video picked on the dashboard. The uris are file uri strings; type is 1 for an
 * image and 2 for a video. Serializable so a list of them can travel in an Intent extra.
 */
public class AttachmentModel implements Serializable {

    private String uri;
    private String thumbnailUri;
    private int type;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getThumbnailUri() {
        return thumbnailUri;
    }

    public void setThumbnailUri(String thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
