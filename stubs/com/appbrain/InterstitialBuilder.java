// Stand-in for the ad service's interstitial: it shows no ad and tells its listener what happened.
package com.appbrain;

import android.content.Context;

public class InterstitialBuilder {
    private InterstitialListener listener;

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setAdId(AdId adId) {
        return this;
    }

    public InterstitialBuilder setListener(InterstitialListener listener) {
        this.listener = listener;
        return this;
    }

    public void preload(Context context) {
        if (listener != null) listener.onAdLoaded();
    }

    public boolean show(Context context) {
        // This stub reports presented, then dismissed, at once and always returns true, while the
        // real builder returns false when no ad shows.
        if (listener != null) {
            listener.onPresented();
            listener.onDismissed(false);
        }
        return true;
    }
}
