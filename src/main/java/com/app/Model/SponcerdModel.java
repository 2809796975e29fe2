package com.app.Model;

/**
 * A sponsored app: its logo, its store page, a direct link and a line about it.
 */
public class SponcerdModel {

    private String imgLogo;
    private String playStoreUrl;
    private String directLink;
    private String info;

    public SponcerdModel(String imgLogo, String playStoreUrl, String directLink, String info) {
        this.imgLogo = imgLogo;
        this.playStoreUrl = playStoreUrl;
        this.directLink = directLink;
        this.info = info;
    }

    public String getImgLogo() {
        return imgLogo;
    }

    public String getPlayStoreUrl() {
        return playStoreUrl;
    }

    public String getDirectLink() {
        return directLink;
    }

    public String getInfo() {
        return info;
    }
}
