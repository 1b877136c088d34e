/*
 * InterstitialAds that does nothing: no ad is ever ready, registering placements and stopping have
 * no effect, and every load fails at once through the given callback.
 */
package com.zenrolio.foundation.android.advertising.integration.interstitial;

import app.ads.AdsActivity;
import adshow.AdShowCallback;

import com.zenrolio.foundation.advertising.admob.interstitial.AdMobInterstitialAdConfiguration;
import com.zenrolio.foundation.advertising.provider.content.AdInfo;

public class NullInterstitialAds implements InterstitialAds {

    @Override 
    public final void load(AdMobInterstitialAdConfiguration adMobInterstitialAdConfiguration, String str, AdShowCallback listener) {
        // Reported synchronously with the empty AdInfo, so the callback must be able to handle an
        // error while load is still running.
        listener.onError("Null InterstitialAds implementation", AdInfo.EmptyInfo);
    }

    @Override 
    public final boolean isReady(AdMobInterstitialAdConfiguration adMobInterstitialAdConfiguration) {
        return false;
    }

    @Override 
    public final void registerPlacements(AdsActivity adsActivity, InterstitialPlacement... interstitialPlacementArr) {
    }

    @Override 
    public final void stop() {
    }
}
