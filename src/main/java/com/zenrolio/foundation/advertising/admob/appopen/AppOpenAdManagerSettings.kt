/*
 * Keeps a persistent count of AdMob app-open ads shown, stored in PreferenceStore.
 * AppOpenAdManager raises it on each display, and getCountOfAppOpenShown reads it with 0 as the
 * default.
 */
package com.zenrolio.foundation.advertising.admob.appopen

import platform.PreferenceStore

class AppOpenAdManagerSettings {

    private val settings = PreferenceStore()

    fun notifyAppOpenShown() {
        // getInt takes the default first, so a missing key reads as 0 and the first show stores 1.
        val currentCount = settings.getInt(0, SETTING_COUNT_OF_APP_OPEN_SHOWN)
        settings.setInt(SETTING_COUNT_OF_APP_OPEN_SHOWN, currentCount + 1)
    }

    fun getCountOfAppOpenShown() =
        settings.getInt(0, SETTING_COUNT_OF_APP_OPEN_SHOWN)

    companion object {

        private const val SETTING_COUNT_OF_APP_OPEN_SHOWN = "app_open_shown_count"
    }
}
