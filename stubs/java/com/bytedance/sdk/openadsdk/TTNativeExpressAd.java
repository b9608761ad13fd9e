// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; ads are answered locally.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A banner. render() builds a plain view reading "广告", sized from the slot, and reports it with
 * onRenderSuccess on the main thread (rendering is asynchronous, so a listener set right after
 * render() still hears it).
 */
public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot adSlot;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setSlideIntervalTime(int intervalTime) {
        // A load brings one banner, so there is nothing to slide to.
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        // The stand-in banner has no dislike button, so the callback is never called.
    }

    public void render() {
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            float width = adSlot.getExpressViewAcceptedWidth();
            float height = adSlot.getExpressViewAcceptedHeight();
            TextView view = new TextView(context);
            view.setText("广告");
            view.setGravity(Gravity.CENTER);
            view.setLayoutParams(new ViewGroup.LayoutParams(toPx(width), toPx(height)));
            listener.onRenderSuccess(view, width, height);
        });
    }

    /** Drops the listener; a render still pending reports nothing. */
    public void destroy() {
        listener = null;
    }

    private int toPx(float dp) {
        return dp > 0 ? Math.round(dp * context.getResources().getDisplayMetrics().density) : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
