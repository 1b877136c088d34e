package com.zenrolio.foundation.android.advertising.integration.interstitial;

import android.os.Handler;

import com.zenrolio.foundation.advertising.provider.content.AdReadyListener;

/**
 * When an ad becomes ready, schedules a runnable for the placement to run once its frequency cap
 * has run out.
 */
public final class AdReadyDelayer implements AdReadyListener {
    public final BaseInterstitialAds ads;
    public final InterstitialPlacement placement;

    public AdReadyDelayer(BaseInterstitialAds baseInterstitialAds, InterstitialPlacement interstitialPlacement) {
        ads = baseInterstitialAds;
        placement = interstitialPlacement;
    }

    @Override 
    public final void onAdLoaded() {
    }

    @Override 
    public final void onAdReady(boolean isReady) {
        // A not-ready report schedules nothing.
        if (!isReady) {
            return;
        }
        // delay is in seconds, postDelayed expects milliseconds
        long delay = ads.remainingFrequencyCapSeconds(placement);
        // Zero or negative remaining time posts nothing from here.
        if (delay > 0) {
            Handler handler = ads.handler;
            InterstitialPlacement interstitialPlacement = placement;
            // Checked again once the cap has run out (an R8-merged runnable of another library stood
            // here).
            Runnable runnable = () -> onAdReady(true);
            // For example, 5 seconds remaining delays the runnable by 5000 ms on the ads handler.
            handler.postDelayed(runnable, delay * 1000);
        }
    }
}
