// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; ads are answered locally.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/**
 * The SDK's manager, from TTAdSdk.getAdManager().
 */
public class TTAdManager {

    TTAdManager() {
    }

    /** A loader whose ads build their views with this context. */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
        // The stand-in reads no device data, so there is no permission to ask for.
        Log.i(TTAdSdk.TAG, "requestPermissionIfNecessary: nothing to ask");
    }
}
