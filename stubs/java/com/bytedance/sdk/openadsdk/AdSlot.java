// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; ads are answered locally.
package com.bytedance.sdk.openadsdk;

/**
 * One ad request: the slot's code id and how the ad is wanted.
 */
public class AdSlot {
    private String codeId;
    private TTAdLoadType adLoadType;
    private int adCount = 1;
    private float expressViewAcceptedWidth;
    private float expressViewAcceptedHeight;
    private boolean supportDeepLink;

    public String getCodeId() {
        return codeId;
    }

    /** Width in dp that the banner is laid out at; 0 when not set. */
    public float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    /** Height in dp that the banner is laid out at; 0 when not set. */
    public float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    @Override
    public String toString() {
        return "AdSlot{codeId=" + codeId + ", adLoadType=" + adLoadType + ", adCount=" + adCount
                + ", size=" + expressViewAcceptedWidth + "x" + expressViewAcceptedHeight
                + ", supportDeepLink=" + supportDeepLink + "}";
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType adLoadType) {
            slot.adLoadType = adLoadType;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewAcceptedWidth = width;
            slot.expressViewAcceptedHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            slot.supportDeepLink = supportDeepLink;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
