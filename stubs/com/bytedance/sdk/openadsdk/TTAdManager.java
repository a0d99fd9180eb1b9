/*
 * Part of the plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk), an ad service that is
 * not rebuilt here; see TTAdNative.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
