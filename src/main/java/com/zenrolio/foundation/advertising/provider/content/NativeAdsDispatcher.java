/*
 * Dispatches native ad units and builds a NativeAdInfo for each one. It also keeps the latest show
 * request so it can be replayed once an ad loads. showAd stores the listener before delegating,
 * onLoad replays it if it is still pending, and onDisplay or resetAdShowListener clears it.
 */
package com.zenrolio.foundation.advertising.provider.content;

import app.logging.Log;
import app.logging.LogLevel;
import app.logging.LoggerFactory;

import com.zenrolio.foundation.advertising.IAdExecutionContext;

public class NativeAdsDispatcher extends AdsDispatcher<NativeAdUnit, ContentAdUnitFactory<NativeAdUnit>> {

    /**
     * Pending show request. It is non-null from a showAd call until a display, a load-time replay
     * or a reset clears it.
     */
    private OnAdShowListener adShowListener;

    public NativeAdsDispatcher(ContentAdUnitFactory<NativeAdUnit> adUnitFactory, IAdExecutionContext config) {
        this(adUnitFactory, config, false, LoggerFactory.INSTANCE.getLogger(NativeAdsDispatcher.class.getSimpleName(), LogLevel.Info));
    }

    public NativeAdsDispatcher(ContentAdUnitFactory<NativeAdUnit> adUnitFactory, IAdExecutionContext config, boolean shouldIgnoreRequestState, Log logger) {
        super(adUnitFactory, config, shouldIgnoreRequestState, logger);
    }

    @Override
    public AdInfo createAdInfoFromAdUnit(NativeAdUnit adUnit) {
        return new NativeAdInfo(adUnit);
    }

    @Override
    public void onDisplay(NativeAdUnit adUnit) {
        super.onDisplay(adUnit);
        // Cleared after display so a later load does not show an ad again for the same request.
        adShowListener = null;
    }

    @Override
    public void onLoad(NativeAdUnit adUnit) {
        super.onLoad(adUnit);
        // Serve a show request that arrived before the ad was loaded
        if (adShowListener != null) {
            showAd(adShowListener);
            // The showAd call above stores this listener again, so it must be cleared afterwards
            // or every later load would show again.
            adShowListener = null;
        }
    }

    public void resetAdShowListener() {
        adShowListener = null;
    }

    @Override
    public void showAd(OnAdShowListener listener) {
        adShowListener = listener;
        super.showAd(listener);
    }
}
