/*
 * Singleton that asks the user to confirm watching a rewarded video, then loads and shows it and
 * calls the CallBack when the ad is closed. showRewardAd does nothing for a destroyed or finishing
 * activity. Otherwise it creates the TTAdNative for that activity and opens a two-button dialog;
 * only the positive button leads to loadRewardAd, which reuses that TTAdNative. Load errors and a
 * cancelled dialog both end the flow without calling back. The callback fires on close whether or
 * not the video finished or the reward was verified.
 */
package com.pritania.ad;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.pritania.config.TTAdManagerHolder;

public class RewardAd {

    private TTAdNative ttAdNative;

    private TTAdManager ttAdManager;

    private TTRewardVideoAd ttRewardVideoAd;

    private static volatile RewardAd _instance = null;

    private RewardAd() {
        ttAdManager = TTAdManagerHolder.get();
    }

    public static RewardAd getInstance() {
        if (_instance == null) {
            synchronized (RewardAd.class) {
                if (_instance == null) {
                    _instance = new RewardAd();
                }
            }
        }
        return _instance;
    }

    //展示广告
    public void showRewardAd(Activity activity, String codeId, String msg, CallBack callBack) {
        // Keeps the dialog from being opened on a window that is already going away.
        if (!(activity.isDestroyed() || activity.isFinishing())) {
            // Must be set before loadRewardAd runs, because loadRewardAd reads this field; a later
            // call for another activity replaces it.
            ttAdNative = ttAdManager.createAdNative(activity);
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.title("广告播放");
            builder.content(msg);
            builder.positiveText("播放");
            // The ad request starts only after the user confirms.
            builder.onPositive((dialog, which) -> {
                loadRewardAd(activity, codeId, callBack);
            });
            builder.negativeText("取消")
                    .onNegative((dialog, which) -> {
                    });
            // Tapping outside the dialog or pressing back acts like the negative button: no ad is
            // shown and no callback is made.
            builder.canceledOnTouchOutside(true);
            builder.cancelable(true);
            builder.show();
        }
    }

    //加载激励广告
    private void loadRewardAd(Activity activity, String codeId, CallBack callBack) {
        // The reward name and an amount of 3 are sent with the request. onRewardVerify is empty,
        // so whatever the caller grants in its callback does not depend on these values.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)  //根据广告平台选择的尺寸，传相应尺寸的图片
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)   //奖励的数量
                .setUserID("YOUR_USER_ID")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(1) //期望视频的播放方向：竖屏
                .build();
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ttRewardVideoAd = ad;
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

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
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // Shown right after loading; the field is cleared afterwards, so the instance
                // holds no ad between calls.
                ttRewardVideoAd.showRewardVideoAd(activity);
                ttRewardVideoAd = null;
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }
}
