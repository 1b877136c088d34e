package com.zenrolio.foundation.android.advertising.integration.interstitial;

import adcontext.AdLoadContext;
import app.ads.AdsActivity;
import adready.AdReadyNotifier;
import adsettings.AdLoadSettings;
import adunits.AdUnitLoader;

import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnit;
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdsDispatcher;

/**
 * Loader for one interstitial placement. It keeps the placement typed as InterstitialPlacement
 * alongside the base class's copy.
 */
public final class InterstitialAdLoader extends AdUnitLoader<InterstitialAdUnit> {
    public final AdReadyNotifier readyNotifier;
    public AdsActivity adsActivity;
    public InterstitialAdsDispatcher dispatcher;
    /**
     * Loading starts enabled.
     */
    public boolean enabled = true;
    public long lastShowTime;
    public final InterstitialPlacement placement;

    public InterstitialAdLoader(InterstitialPlacement interstitialPlacement, AdLoadContext loadContext, AdLoadSettings loadSettings) {
        super(interstitialPlacement, loadContext, loadSettings);
        placement = interstitialPlacement;
        // The ready notifier shares the load context given to the base loader.
        readyNotifier = new AdReadyNotifier(loadContext);
    }
}
