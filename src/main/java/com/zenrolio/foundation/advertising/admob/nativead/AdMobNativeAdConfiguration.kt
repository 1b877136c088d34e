/*
 * Configures AdMob native ads: each createAdUnit call returns a new AdMobNativeAdUnit that carries
 * this configuration's remove-ads settings and takes its ad unit id from this configuration.
 */
package com.zenrolio.foundation.advertising.admob.nativead

import android.content.Context
import com.zenrolio.foundation.advertising.admob.R
import com.zenrolio.foundation.advertising.provider.content.NativeAdUnit
import ads.nativead.NativeAdConfiguration

public open class AdMobNativeAdConfiguration(
    adUnitId: String,
    expireSeconds: Int = 3000,
    private val showRemoveAds: Boolean = false,
    private val removeAdsText: Int = R.string.localization_upgrade,
) : NativeAdConfiguration(adUnitId, expireSeconds) {
    override fun createAdUnit(context: Context): NativeAdUnit {
        return object : AdMobNativeAdUnit(context, showRemoveAds, removeAdsText) {
            /**
             * This is a getter and not a stored value, so the unit reads the configuration's
             * adUnitId each time the property is accessed.
             */
            override val adUnitId: String
                get() = this@AdMobNativeAdConfiguration.adUnitId
        }
    }
}
