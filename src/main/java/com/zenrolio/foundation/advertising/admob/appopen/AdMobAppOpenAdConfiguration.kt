/*
 * Holds an app open ad unit id plus frequency cap and background duration settings, and builds
 * AdMob units that load that id.
 */
package com.zenrolio.foundation.advertising.admob.appopen

import app.ads3.AdConfig
import ads.AdUnit

open class AdMobAppOpenAdConfiguration @JvmOverloads constructor(
    private val adUnitId: String,
    frequencyCapSeconds: Int = 60,
    minBackgroundDurationSeconds: Int = 0,
) : AdConfig(frequencyCapSeconds, minBackgroundDurationSeconds) {

    /**
     * Each call returns a new unit, so loaded ad state is never shared between units.
     */
    override fun createAdUnit(): AdUnit = object : AdMobAppOpenAdUnit() {

        override fun getAdUnitId() = this@AdMobAppOpenAdConfiguration.adUnitId

    }

}
