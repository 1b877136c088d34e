/*
 * Implements AppOpenAd by delegating the show decision to AppOpenLanviTecShowLogic. show picks an
 * app, records it as promoted, wraps it with the remove-ads options in a config and launches the
 * activity. It returns false when no app is selected. The companion holds a process-wide exclusion
 * list.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen

import android.app.Activity
import app.ads3.AppOpenAd

public class AppOpenLanviTecAd(
    private val showRemoveAds: Boolean = false,
    private val removeAdsText: Int = R.string.localization_upgrade
) : AppOpenAd {

    private val showLogic: AppOpenLanviTecShowLogic = AppOpenLanviTecShowLogic()

    override fun shouldShow() = this.showLogic.shouldShow()

    override fun show(activity: Activity, dismissListener: Runnable?): Boolean {
        val appToShow = showLogic.selectAppToShow(activity)
        return if (appToShow != null) {
            showLogic.notifyAppWasPromoted(appToShow)
            val config = AppOpenLanviTecConfig(
                app = appToShow,
                showRemoveAds = showRemoveAds,
                removeAdsText = removeAdsText
            )
            AppOpenLanviTecActivity.show(activity, config, dismissListener)
            true
        } else false
    }

    public companion object {
        /**
         * It is only appended to, so duplicates are kept.
         */
        private val excludeApps = ArrayList<LanviTecAppOpenApp>()

        public fun excludeApps(vararg apps: LanviTecAppOpenApp) {
            excludeApps.addAll(apps)
        }

        public fun isExcluded(app: LanviTecAppOpenApp): Boolean = excludeApps.contains(app)
    }
}
