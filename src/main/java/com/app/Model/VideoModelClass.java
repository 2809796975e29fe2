/*
 * Mutable bean filled one value at a time through setters. Each getter returns null until its
 * setter has run. Every value is stored as a string, counts included, so a caller must parse
 * resultsPerPage and totalResults before doing arithmetic. The three page values carry the same
 * data for every video from one response.
 */
package com.app.Model;

/**
 * One video of a YouTube list response, with the page values of that response.
 */
public class VideoModelClass {

    private String nextPageToken;
    /**
     * Stored as text; a value such as "20" must be parsed before it can be used as a number.
     */
    private String resultsPerPage;
    private String totalResults;
    private String videoId;
    private String publishedAt;
    private String channelId;
    private String title;
    private String description;
    private String thumbnails;
    private String channelTitle;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public String getResultsPerPage() {
        return resultsPerPage;
    }

    public void setResultsPerPage(String resultsPerPage) {
        this.resultsPerPage = resultsPerPage;
    }

    public String getTotalResults() {
        return totalResults;
    }

    public void setTotalResults(String totalResults) {
        this.totalResults = totalResults;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }
}
