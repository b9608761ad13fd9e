// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; ads are answered locally.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

/**
 * A full-screen video. The stand-in has no player: showing it only logs.
 */
public class TTFullScreenVideoAd {
    private final AdSlot adSlot;

    TTFullScreenVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String customScene) {
        Log.i(TTAdSdk.TAG, "showFullScreenVideoAd codeId=" + adSlot.getCodeId() + " scene=" + scene
                + " on " + activity.getClass().getSimpleName());
    }
}
