/*
 * Holds process-wide ad sound settings and a flag that the initializer sets once the ads SDK has
 * started. Volume and mute changes are always stored here, but they reach MobileAds directly only
 * after initialization. The initializer then applies the stored values itself, so a value set
 * earlier still takes effect.
 */
package com.zenrolio.foundation.advertising.admob

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.ResponseInfo

object AdMobAdProvider {
    const val TEST_APP_OPEN_ID: String = "ca-app-pub-3940256099942544/9257395921"
    const val TEST_BANNER_ID: String = "ca-app-pub-3940256099942544/9214589741"
    const val TEST_INTERSTITIAL_ID: String = "ca-app-pub-3940256099942544/1033173712"
    const val TEST_NATIVE_ID: String = "ca-app-pub-3940256099942544/2247696110"
    const val TEST_NATIVE_VIDEO_ID: String = "ca-app-pub-3940256099942544/1044960115"
    const val TEST_REWARDED_ID: String = "ca-app-pub-3940256099942544/5224354917"

    internal var adMobInitialized: Boolean = false
    internal var appMuted = true
    internal var appVolume = 1.0f

    @JvmStatic
    fun getAdapterName(info: ResponseInfo): String {
        // Keeps only the simple class name, so an adapter class a.b.FooAdapter yields FooAdapter.
        // With no mediation adapter name, the fixed label AdMobAdapter is returned.
        info.mediationAdapterClassName?.let {
            return it.substringAfterLast('.')
        }
        return "AdMobAdapter"
    }

    fun setAppMuted(muted: Boolean) {
        appMuted = muted
        if (adMobInitialized) {
            // Any exception from the SDK call is discarded, and the stored value has already
            // changed.
            runCatching {
                MobileAds.setAppMuted(muted)
            }
        }
    }

    fun setAppVolume(volume: Float) {
        appVolume = volume
        if (adMobInitialized) {
            runCatching {
                MobileAds.setAppVolume(volume)
            }
        }
    }
}
