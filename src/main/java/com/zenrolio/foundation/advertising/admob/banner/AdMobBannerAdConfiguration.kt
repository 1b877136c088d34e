/*
 * Describes an AdMob anchored adaptive banner for one ad unit: it reports that unit as its id,
 * computes the banner height for a pixel width, and builds AdMobBannerAdView instances with its
 * auto-refresh flag, collapsible placement and refresh interval.
 */
package com.zenrolio.foundation.advertising.admob.banner

import ads.banner.AdController
import ads.banner.BannerAdConfiguration
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import androidx.core.util.TypedValueCompat
import com.google.android.gms.ads.AdSize
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.seconds

open class AdMobBannerAdConfiguration @JvmOverloads constructor(
    private val adUnitId: String,
    private val autoRefresh: Boolean = true,
    private val collapsiblePlacement: CollapsiblePlacement = CollapsiblePlacement.NONE,
    override val adRefreshIntervalSeconds: Long = 30
) : BannerAdConfiguration {

    enum class CollapsiblePlacement(val value: String) {
        NONE("none"),
        TOP("top"),
        BOTTOM("bottom")
    }

    override val id: String
        get() = adUnitId

    override fun getAdHeight(context: Context, width: Int): Int {
        // The width is converted from pixels to whole dp using the system display metrics, e.g.
        // 1080 px at density 2.625 gives 411.4, rounded to 411 dp.
        val adSize =
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                context,
                TypedValueCompat.pxToDp(width.toFloat(), Resources.getSystem().displayMetrics).roundToInt()
            )
        // The height is clamped so callers never receive zero or a negative value.
        return maxOf(1, adSize.getHeightInPixels(context))
    }

    override fun createBannerAdView(activity: Activity, context: Context, width: Int): AdController {
        return AdMobBannerAdView(
            context,
            adUnitId,
            autoRefresh,
            width,
            collapsiblePlacement,
            adRefreshIntervalSeconds.seconds
        )
    }
}
