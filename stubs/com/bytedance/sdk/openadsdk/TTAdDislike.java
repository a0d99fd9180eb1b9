/*
 * Part of the plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk), an ad service that is
 * not rebuilt here; see TTAdNative.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int index, String msg);

        void onCancel();
    }
}
