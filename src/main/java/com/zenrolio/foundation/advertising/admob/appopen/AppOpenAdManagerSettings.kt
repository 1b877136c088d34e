package com.zenrolio.foundation.advertising.admob.appopen

import preferences.PreferenceStore

class AppOpenAdManagerSettings {

    private val settings = PreferenceStore()

    /**
     * Reads the count and writes it back plus one, so calls must not overlap.
     */
    fun notifyAppOpenShown() {
        val currentCount = settings.getInt(SETTING_COUNT_OF_APP_OPEN_SHOWN)
        // In this store, putInt takes the value first and the key second.
        settings.putInt(currentCount + 1, SETTING_COUNT_OF_APP_OPEN_SHOWN)
    }

    fun getCountOfAppOpenShown() =
        settings.getInt(SETTING_COUNT_OF_APP_OPEN_SHOWN)

    companion object {

        private const val SETTING_COUNT_OF_APP_OPEN_SHOWN = "app_open_shown_count"
    }
}
