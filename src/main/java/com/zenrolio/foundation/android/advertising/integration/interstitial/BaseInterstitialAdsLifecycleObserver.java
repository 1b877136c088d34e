/*
 * Forwards a lifecycle owner's pause and resume to the interstitial ads object, and does nothing
 * once that object is marked stopped.
 */
package com.zenrolio.foundation.android.advertising.integration.interstitial;

import androidx.lifecycle.LifecycleOwner;

class BaseInterstitialAdsLifecycleObserver implements androidx.lifecycle.DefaultLifecycleObserver {
    public final BaseInterstitialAds ads;

    public BaseInterstitialAdsLifecycleObserver(BaseInterstitialAds baseInterstitialAds) {
        ads = baseInterstitialAds;
    }

    @Override 
    public final void onPause(LifecycleOwner lifecycleOwner) {
        // Checked on every event, so once stopped is set neither pauseAds nor resumeAds is reached
        // from here again.
        if (ads.stopped) {
            return;
        }
        ads.pauseAds();
    }

    @Override 
    public final void onResume(LifecycleOwner lifecycleOwner) {
        if (ads.stopped) {
            return;
        }
        ads.resumeAds();
    }
}
