/*
 * Process-wide helper that loads a portrait full-screen video ad for a given slot and shows it as
 * soon as it loads. getInstance creates the single instance lazily, using double-checked locking
 * on a volatile field. Each loadFullAd call makes a fresh TTAdNative for the given activity. It
 * reports back through the CallBack once, either when loading fails or when the user closes the
 * ad.
 */
package com.pritania.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.pritania.config.TTAdManagerHolder;

public class FullAd {

    private TTAdNative ttAdNative;

    private TTAdManager ttAdManager;
    private TTFullScreenVideoAd mttFullVideoAd;

    /**
     * Volatile, so any thread that reads a non-null value also sees the ttAdManager set in the
     * constructor.
     */
    private static volatile FullAd _instance = null;

    private FullAd() {
        ttAdManager = TTAdManagerHolder.get();
    }

    public static FullAd getInstance() {
        if (_instance == null) {
            synchronized (RewardAd.class) {
                if (_instance == null) {
                    _instance = new FullAd();
                }
            }
        }
        return _instance;
    }

    //加载全屏广告
    public void loadFullAd(Activity activity, String codeId, CallBack callBack) {
        // Recreated on every call so the ad is bound to the activity passed in now; each call
        // overwrites the field.
        ttAdNative = ttAdManager.createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)  //根据广告平台选择的尺寸，传相应尺寸的图片
                .setOrientation(1) //期望视频的播放方向：竖屏
                .build();
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // A load error still calls back, so the caller carries on exactly as if the ad had
                // been closed.
                callBack.call();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        callBack.call();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // Shown as soon as it loads, without waiting for onFullScreenVideoCached.
                mttFullVideoAd.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }
}
