/*
 * Interstitial placement whose ad units report the ad unit ID given at construction, with default
 * frequency cap and expiry seconds passed through to the base placement.
 */
package com.zenrolio.foundation.advertising.admob.interstitial

import android.app.Activity
import com.zenrolio.foundation.advertising.IAdExecutionContext
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnit
import com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialPlacement

open class AdMobInterstitialAdConfiguration @JvmOverloads constructor(
    adUnitId: String,
    isPoststitial: Boolean,
    frequencyCapSeconds: Int = 60,
    expireSeconds: Int = 3000,
) : InterstitialPlacement(adUnitId, isPoststitial, frequencyCapSeconds, expireSeconds) {

    override fun createAdUnit(
        activity: Activity,
        adExecutionContext: IAdExecutionContext,
    ): InterstitialAdUnit {
        // The labeled this makes getAdUnitId read the configuration's adUnitId rather than any
        // member of the anonymous unit.
        return object : AdMobInterstitialAdUnit(activity, adExecutionContext, isPoststitial) {
            override fun getAdUnitId(): String {
                return this@AdMobInterstitialAdConfiguration.adUnitId
            }
        }
    }
}
