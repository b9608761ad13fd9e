// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; ads are answered locally.
package com.bytedance.sdk.openadsdk;

/**
 * The "not interested" choice of an ad; only its callback is used.
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onCancel();

        void onSelected(int position, String value, boolean enforce);
    }
}
