package com.zenrolio.foundation.android.advertising.integration.interstitial;

import app.ads.AdsActivity;
import app.logging.Log;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.provider.content.AdReadyListener;
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnit;
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdsDispatcher;

import time.Clock;

/**
 * Loader for one interstitial placement: on the first load it makes the dispatcher that keeps an
 * ad of the placement loaded, with units made by the placement for the activity.
 */
public final class InterstitialAdLoader {
    public AdsActivity activity;
    public InterstitialAdsDispatcher dispatcher;
    public AdReadyListener adReadyListener;
    /**
     * Loading starts enabled.
     */
    public boolean enabled = true;
    public long lastShowTime;
    /** Until start() takes the loader, app pause and resume leave it alone. */
    public boolean skipLifecycle = true;
    /** Clock.now() of creation and of the first start (0 before it). */
    public final long createdTime = Clock.now();
    public long startTime;
    public final InterstitialPlacement placement;
    private final IAdExecutionContext executionContext;
    private final Log log;

    public InterstitialAdLoader(InterstitialPlacement interstitialPlacement, IAdExecutionContext executionContext, Log log) {
        placement = interstitialPlacement;
        this.executionContext = executionContext;
        this.log = log;
    }

    public void loadAd() {
        if (!enabled) {
            return;
        }
        if (dispatcher == null) {
            dispatcher = new InterstitialAdsDispatcher(
                    () -> placement.createAdUnit(activity, executionContext), executionContext, log);
            dispatcher.expireSeconds = placement.getExpireSeconds();
            dispatcher.setAdReadyListener(new AdReadyListenerForwarder(this));
        }
        dispatcher.start();
    }

    public void notifyAdLoaded() {
        AdReadyListener readyListener = adReadyListener;
        if (readyListener != null) {
            readyListener.onAdLoaded();
        }
    }
}
