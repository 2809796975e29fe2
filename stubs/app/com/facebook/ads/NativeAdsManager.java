package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's native ads manager. It is no ad service: it has no ads to give and
 * says so through the listener's onAdError.
 */
public class NativeAdsManager {

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int count) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        if (listener != null) {
            listener.onAdError(new AdError());
        }
    }
}
