package ads.banner

import android.app.Activity
import android.content.Context

/**
 * One banner source: its ad unit id, refresh interval, height for a width, and the view it builds.
 */
interface BannerAdConfiguration {
    val id: String

    val adRefreshIntervalSeconds: Long

    fun getAdHeight(context: Context, width: Int): Int

    fun createBannerAdView(activity: Activity, context: Context, width: Int): AdController?
}
