// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; ads are answered locally.
package com.bytedance.sdk.openadsdk;

/**
 * Constants of the SDK; only the scene that the app shows its full-screen videos in.
 */
public class TTAdConstant {

    /** The scene in which a full-screen video is shown. */
    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
