/*
 * Holds app-wide string constants: the BUGLY and APPID keys, plus the ad slot code IDs that
 * screens pass to setCodeId for splash, banner, interstitial, feed, full-screen, score and video
 * ads.
 */
package com.pritania.config;

public class Constant {
    //bugly
    public static final String BUGLY = "YOUR_BUGLY_APP_ID";

    //穿山甲AD
    public static final String APPID = "YOUR_APP_ID";
    public static final String SPLASH = "836743828";
    public static final String BANNER = "936743804";
    public static final String SCORE = "936743141";
    public static final String INSERT = "936743405";
    public static final String FULL_SCREEN = "936743420";
    public static final String INFO_FLOW = "936743468";
    public static final String VIDEO = "936743920";
}
