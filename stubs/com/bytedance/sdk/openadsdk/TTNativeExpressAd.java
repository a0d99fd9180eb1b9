/*
 * Part of the plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk), an ad service that is
 * not rebuilt here; see TTAdNative.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * An express ad whose view is a plain "广告" panel of the slot's size. A long press on the view
 * stands for the SDK's dislike dialog: it answers the dislike callback with the first reason.
 */
public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final AdSlot slot;
    private final TextView view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = new TextView(context);
        view.setText("广告");
        view.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        view.setOnClickListener(v -> listener.onAdClicked(v, 0));
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing in this stub; in the real SDK it sets how often a banner ad rotates.
     */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        view.setOnLongClickListener(v -> {
            callback.onSelected(0, "不感兴趣");
            return true;
        });
    }

    /**
     * Reports success at once with the slot's requested size; the real SDK renders asynchronously
     * and may fail.
     */
    public void render() {
        listener.onRenderSuccess(view, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
    }

    public void showInteractionExpressAd(Activity activity) {
        listener.onAdShow(view, 0);
    }

    public void destroy() {
        view.setOnClickListener(null);
        view.setOnLongClickListener(null);
    }
}
