/*
 * Contract for interstitial ads: load one by configuration and id with results reported to a show
 * callback, ask whether one is ready, register placements for an activity, and stop.
 */
package com.zenrolio.foundation.android.advertising.integration.interstitial;

import app.ads.AdsActivity;
import adshow.AdShowCallback;

import com.zenrolio.foundation.advertising.admob.interstitial.AdMobInterstitialAdConfiguration;

public interface InterstitialAds {
    void load(AdMobInterstitialAdConfiguration configuration, String id, AdShowCallback listener);

    boolean isReady(AdMobInterstitialAdConfiguration configuration);

    void registerPlacements(AdsActivity adsActivity, InterstitialPlacement... placementArr);

    void stop();
}
