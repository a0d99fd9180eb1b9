/*
 * Part of the plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk), an ad service that is
 * not rebuilt here; see TTAdNative.
 */
package com.bytedance.sdk.openadsdk;

public class TTFeedAd {

    private final String title;

    TTFeedAd(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
