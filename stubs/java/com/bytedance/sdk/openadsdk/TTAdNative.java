// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; ads are answered locally.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.List;

/**
 * Loads ads. Each load answers at once, on the calling thread, with one ad.
 */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Reports onRewardVideoAdLoad, then onRewardVideoCached(ad). */
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        Log.i(TTAdSdk.TAG, "loadRewardVideoAd " + adSlot);
        TTRewardVideoAd ad = new TTRewardVideoAd(adSlot);
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached(ad);
    }

    /** Reports onNativeExpressAdLoad with a list of one banner. */
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        Log.i(TTAdSdk.TAG, "loadBannerExpressAd " + adSlot);
        listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, adSlot)));
    }

    /** Reports onFullScreenVideoAdLoad, then onFullScreenVideoCached(ad). */
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        Log.i(TTAdSdk.TAG, "loadFullScreenVideoAd " + adSlot);
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(adSlot);
        listener.onFullScreenVideoAdLoad(ad);
        listener.onFullScreenVideoCached(ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        /** Not reported by the stand-in: the form with the ad is. */
        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        /** Not reported by the stand-in: the form with the ad is. */
        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }
}
