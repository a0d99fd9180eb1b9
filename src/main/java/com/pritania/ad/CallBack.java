/*
 * No-argument hook that the ad helpers run after an ad closes, and that FullAd also runs on a load
 * error.
 */
package com.pritania.ad;

public interface CallBack {
    void call();
}
