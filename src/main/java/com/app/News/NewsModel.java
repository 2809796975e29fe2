/*
 * Holds six strings set once by the constructor, with getters only. date and pubDate are separate
 * fields, and NewsAdapter shows date, title and description and opens url when a row is tapped.
 */
package com.app.News;

/**
 * One news article as parsed from a feed item.
 */
public class NewsModel {

    private String date;
    private String title;
    private String description;
    private String image;
    private String url;
    private String pubDate;

    public NewsModel(String date, String title, String description, String image, String url, String pubDate) {
        this.date = date;
        this.title = title;
        this.description = description;
        this.image = image;
        this.url = url;
        this.pubDate = pubDate;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getPubDate() {
        return pubDate;
    }
}
