/*
 * Lets an array of AdMob interstitial configurations build a BaseInterstitialAds by spreading it
 * into the base constructor's varargs.
 */
package app.ads2

import com.zenrolio.foundation.advertising.admob.interstitial.AdMobInterstitialAdConfiguration
import com.zenrolio.foundation.android.advertising.integration.interstitial.BaseInterstitialAds

@Suppress("SpreadOperator")
class InterstitialAdConfigGroup(
    adConfigurations: Array<out AdMobInterstitialAdConfiguration>
) : BaseInterstitialAds(*adConfigurations)
