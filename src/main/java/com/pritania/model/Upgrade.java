/*
 * Data of the upgrade answer, filled by Gson from JSON keys named exactly like its fields.
 */
package com.pritania.model;

public class Upgrade {
    private String number;
    private String update;
    private String dwonloadurl;

    public String getNumber() {
        return number;
    }

    public String getUpdate() {
        return update;
    }

    public String getDwonloadurl() {
        return dwonloadurl;
    }
}
