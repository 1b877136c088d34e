/*
 * Fixes the generic dispatcher to interstitial units and passes false for
 * shouldIgnoreRequestState, so requestAd does nothing while a load is still in flight.
 */
package com.zenrolio.foundation.advertising.provider.content;

import com.zenrolio.foundation.advertising.IAdExecutionContext;

import app.logging.Log;

/**
 * Keeps one interstitial of a placement loaded.
 */
public class InterstitialAdsDispatcher extends AdsDispatcher<InterstitialAdUnit, ContentAdUnitFactory<InterstitialAdUnit>> {
    public InterstitialAdsDispatcher(ContentAdUnitFactory<InterstitialAdUnit> adUnitFactory, IAdExecutionContext executionContext, Log log) {
        super(adUnitFactory, executionContext, false, log);
    }
}
