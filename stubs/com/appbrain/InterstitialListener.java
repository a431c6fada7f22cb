// Stand-in for the ad service's interstitial listener.
package com.appbrain;

public interface InterstitialListener {
    void onAdLoaded();

    void onPresented();

    void onDismissed(boolean clicked);
}
