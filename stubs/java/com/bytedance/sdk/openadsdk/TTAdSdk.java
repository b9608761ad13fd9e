// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; ads are answered locally.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/**
 * The SDK's entry point: init logs the app id it was started with.
 */
public final class TTAdSdk {
    static final String TAG = "TTAdSdk";

    private static final TTAdManager adManager = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        Log.i(TAG, "init appId=" + adConfig.getAppId());
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
