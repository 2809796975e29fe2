/*
 * The constructor sets all three values once, and they can only be read through the getters.
 */
package com.app.Model;

/**
 * A newspaper: its logo, its link and its name.
 */
public class NewsPaperModel {

    private String imgLogo;
    private String link;
    private String name;

    public NewsPaperModel(String imgLogo, String link, String name) {
        this.imgLogo = imgLogo;
        this.link = link;
        this.name = name;
    }

    public String getImgLogo() {
        return imgLogo;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }
}
