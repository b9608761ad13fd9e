// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; ads are answered locally.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * A reward video. The stand-in plays it through at once: showing it reports shown, completed,
 * reward verified and arrived (valid), closed.
 */
public class TTRewardVideoAd {
    /** One reward per video watched; the app's server decides what it is worth. */
    private static final int REWARD_AMOUNT = 1;
    private static final String REWARD_NAME = "reward";
    private static final int REWARD_TYPE_DEFAULT = 0;

    private final AdSlot adSlot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Reports the whole video to the listener, on the calling thread. */
    public void showRewardVideoAd(Activity activity) {
        Log.i(TTAdSdk.TAG, "showRewardVideoAd codeId=" + adSlot.getCodeId() + " on " + activity.getClass().getSimpleName());
        if (listener == null) {
            return;
        }
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(true, REWARD_AMOUNT, REWARD_NAME, 0, "");
        listener.onRewardArrived(true, REWARD_TYPE_DEFAULT, new Bundle());
        listener.onAdClose();
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
