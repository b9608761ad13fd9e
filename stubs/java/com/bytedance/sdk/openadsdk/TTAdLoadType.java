// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; ads are answered locally.
package com.bytedance.sdk.openadsdk;

/**
 * What a request is for: shown right away (LOAD) or kept for later (PRELOAD).
 */
public enum TTAdLoadType {
    LOAD,
    PRELOAD
}
