/*
 * Keeps a process-wide flag, so the ad SDK is set up at most once and its manager is never handed
 * out before that.
 */
package com.pritania.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Initialises the ad SDK once with Constant.APPID and hands out its manager.
 */
public class TTAdManagerHolder {

    private static boolean sInit;

    public static TTAdManager get() {
        if (!sInit) {
            // A call that comes before init fails here instead of reaching an SDK that was not set
            // up.
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder().appId(Constant.APPID).build());
            // The flag is set only after TTAdSdk.init returns, so an init that throws leaves it
            // false and a later call tries again.
            sInit = true;
        }
    }
}
