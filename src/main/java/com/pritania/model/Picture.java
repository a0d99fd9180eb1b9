/*
 * One picture article as Gson reads it; it is Serializable so PicAdapter can pass it to the detail
 * screen as an Intent extra.
 */
package com.pritania.model;

import java.io.Serializable;

public class Picture implements Serializable {
    private int id;
    private String title;
    private String imgurl;
    private String text;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getText() {
        return text;
    }
}
