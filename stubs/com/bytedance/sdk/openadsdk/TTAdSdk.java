/*
 * Part of the plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk), an ad service that is
 * not rebuilt here; see TTAdNative.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static TTAdManager adManager;

    /**
     * Ignores both arguments, unlike the real SDK.
     */
    public static void init(Context context, TTAdConfig config) {
        adManager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
