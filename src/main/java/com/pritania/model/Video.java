/*
 * One video as Gson reads it; its url and title are fed to the player.
 */
package com.pritania.model;

public class Video {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
