package com.zenrolio.foundation.advertising.inhouse

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import ads.BannerView
import blackfriday.BannerConfigurationProvider

/**
 * The in-house banner setup an app starts from: when the app configures an upgrade banner, the
 * banner container shows it (remove ads) until a network banner arrives; otherwise no in-house
 * banner is shown.
 */
open class DefaultInHouseConfiguration : BannerConfigurationProvider {
    override fun createView(
        activity: Activity,
        context: Context?,
        container: ViewGroup?,
        isTablet: Boolean
    ): BannerView? {
        val configuration = upgradeBannerConfiguration ?: return null
        return UpgradeBannerView(activity, context ?: activity, configuration)
    }
}
