/*
 * Holds a station's values, which YouTubeSqlDb.RadioTable.create writes one column per getter. The
 * five-argument constructor sets the core values. The longer constructors chain to it and then add
 * a tagline plus either a type or a start and end date, so an object built this way never has both
 * a type and dates. No setters exist, so nothing changes after construction.
 */
package com.app.Model;

/**
 * A radio station. Values a constructor doesn't take stay "".
 */
public class RadioModel {

    private String radioImg;
    private String radioURL;
    private String radioName;
    private String radioNameH;
    private String radioCountry;
    /**
     * These four default to "", so a station saved without them stores empty text rather than
     * NULL. The five core values stay null when null is passed in.
     */
    private String tagline = "";
    private String startDate = "";
    private String endDate = "";
    private String radioType = "";

    public RadioModel(String radioImg, String radioURL, String radioName, String radioNameH, String radioCountry) {
        this.radioImg = radioImg;
        this.radioURL = radioURL;
        this.radioName = radioName;
        this.radioNameH = radioNameH;
        this.radioCountry = radioCountry;
    }

    public RadioModel(String radioImg, String radioURL, String radioName, String radioNameH, String radioCountry,
                      String tagline, String radioType) {
        // Chaining keeps the five core assignments in one place for all three constructors.
        this(radioImg, radioURL, radioName, radioNameH, radioCountry);
        this.tagline = tagline;
        this.radioType = radioType;
    }

    public RadioModel(String radioImg, String radioURL, String radioName, String radioNameH, String radioCountry,
                      String tagline, String startDate, String endDate) {
        this(radioImg, radioURL, radioName, radioNameH, radioCountry);
        this.tagline = tagline;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getRadioImg() {
        return radioImg;
    }

    public String getRadioURL() {
        return radioURL;
    }

    public String getRadioName() {
        return radioName;
    }

    public String getRadioNameH() {
        return radioNameH;
    }

    public String getRadioCountry() {
        return radioCountry;
    }

    public String getTagline() {
        return tagline;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getRadioType() {
        return radioType;
    }
}
