/*
 * Reports native ad lifecycle callbacks to the app's event logger and then passes each one on to
 * the base AdListener. Click, close, impression and open events carry three values: the ad type,
 * the placement and whether the remove-ads variant is shown. Load, failure and request events
 * carry only the ad type. The ad type is worked out again from the ad unit id on every event.
 */
package com.zenrolio.foundation.advertising.admob.nativead

import adunits.AdUnitTypes
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import app.events.CustomEvent
import app.events.EventParam
import app.events.Logger

internal open class LoggingNativeAdsListener(
    private val logger: Logger,
    private val adUnitId: String,
    private val showRemoveAds: Boolean,
) : AdListener() {

    // Empty by default; subclasses may override it to report a specific placement
    open val placement: String = ""

    override fun onAdClicked() {
        logEvent("NativeAdsClick")
        super.onAdClicked()
    }

    override fun onAdClosed() {
        logEvent("NativeAdsClosed")
        super.onAdClosed()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        logAdTypeEvent("NativeAdsFail")
        super.onAdFailedToLoad(adError)
    }

    override fun onAdImpression() {
        logEvent("NativeAdsDisplay")
        super.onAdImpression()
    }

    override fun onAdLoaded() {
        logAdTypeEvent("NativeAdsLoad")
        super.onAdLoaded()
    }

    override fun onAdOpened() {
        logEvent("NativeAdsOpened")
        super.onAdOpened()
    }

    /**
     * This is not an AdListener override, so the SDK never calls it. The code that starts an ad
     * request must call it for the request event to be logged.
     */
    fun onAdRequested() {
        logAdTypeEvent("NativeAdsRequest")
    }

    /**
     * The placement is read each time an event is logged, so a subclass override of placement is
     * used. The result is "removeAds" when showRemoveAds is true and "standard" otherwise.
     */
    private fun logEvent(eventName: String) {
        logger.logEvent(
            CustomEvent(
                eventName,
                EventParam(
                    "type",
                    AdUnitTypes.getAdType(adUnitId)
                ),
                EventParam("context", placement),
                EventParam(
                    "result",
                    if (showRemoveAds)
                        "removeAds"
                    else
                        "standard"
                ),
            )
        )
    }

    // Events reported before an ad is shown carry only the ad type
    private fun logAdTypeEvent(eventName: String) {
        logger.logEvent(
            CustomEvent(
                eventName,
                EventParam(
                    "type",
                    AdUnitTypes.getAdType(adUnitId)
                ),
            )
        )
    }
}
