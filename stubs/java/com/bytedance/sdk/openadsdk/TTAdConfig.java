// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; ads are answered locally.
package com.bytedance.sdk.openadsdk;

/**
 * What the SDK is started with: the app id from the ad platform.
 */
public class TTAdConfig {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
