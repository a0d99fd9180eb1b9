/*
 * Data for one downloadable app as Gson reads it; the JSON keys must match the field names, so the
 * link's key is spelled dwonloadurl.
 */
package com.pritania.model;

public class Download {
    private String name;
    private String icon;
    private String intro;
    private String dwonloadurl;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getIntro() {
        return intro;
    }

    public String getDwonloadurl() {
        return dwonloadurl;
    }
}
