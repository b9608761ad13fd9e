package com.ralnerel.water.adv;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ralnerel.water.utils.App;

/**
 * Starts the ad SDK once and hands out its manager.
 */
public class TTAdManagerHolder {

    private static boolean sInit;

    /**
     * Starts the SDK with the config's app id. Later calls do nothing, so the id is the one the
     * config held at the first call.
     */
    public static synchronized void init(Context context) {
        if (sInit) {
            return;
        }
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(App.getAppConfig().getCsjAppId())
                .build();
        TTAdSdk.init(context.getApplicationContext(), config);
        sInit = true;
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
