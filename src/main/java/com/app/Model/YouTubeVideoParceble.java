/*
 * Mutable bean whose four string fields stay null until their setters run. It declares no
 * interface, so callers handle it only as a plain object.
 */
package com.app.Model;

/**
 * One video of a YouTube list, as the radio's video lists keep it.
 */
public class YouTubeVideoParceble {

    private String id;
    private String title;
    /**
     * The accessors use the same spelling, getDiscription and setDiscription.
     */
    private String discription;
    private String thumbnailURL;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }
}
