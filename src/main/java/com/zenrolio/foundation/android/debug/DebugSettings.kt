package com.zenrolio.foundation.android.debug

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.zenrolio.foundation.android.ApplicationDelegateBase

/**
 * The debug switches the app reads outside the debug menu. Each is on only while the debug menu is
 * enabled; the values are stored in the default shared preferences under the switches' keys.
 */
object DebugSettings {
    private const val KEY_USE_TEST_ADS = "DEBUG_MENU_USE_TEST_ADS"
    private const val KEY_IN_HOUSE_ADS = "DEBUG_MENU_IN_HOUSE_ADS_REFRESH"
    private const val KEY_EVENT_DISPLAY = "DEBUG_MENU_SHOW_EVENTS"
    private const val KEY_SERVER_URL = "DEBUG_MENU_SERVER_URL"
    private const val KEY_FORCE_APP_OPEN = "DEBUG_MENU_FORCE_APPOPEN"
    private const val KEY_AD_STATUS = "DEBUG_MENU_BANNER_STATUS"
    private const val KEY_FREQUENCY_CAP_TOAST = "DEBUG_MENU_FREQ_CAP_TOAST"

    private val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(ApplicationDelegateBase.getInstance())

    init {
        DebugMenu.addSwitch(DebugMenu.ads, "Use test ads", "Ad units are replaced by the networks' test units", KEY_USE_TEST_ADS)
        DebugMenu.addSwitch(DebugMenu.ads, "Refresh in-house banner", "Recreates the in-house banner every few seconds", KEY_IN_HOUSE_ADS)
        DebugMenu.addSwitch(DebugMenu.ads, "Force AppOpen", "App-open ads ignore the rules and report why one is not shown", KEY_FORCE_APP_OPEN)
        DebugMenu.addSwitch(DebugMenu.ads, "Frequency cap toast", "A toast tells when an interstitial is held back by its frequency cap", KEY_FREQUENCY_CAP_TOAST)
        DebugMenu.addSwitch(DebugMenu.ads, "Banner status", "The banner shows what it is doing over the ad", KEY_AD_STATUS)
        DebugMenu.addSwitch(DebugMenu.general, "Show analytics events", "Each logged event is shown as a toast", KEY_EVENT_DISPLAY)
    }

    /** The debug menu is enabled. */
    val isEnabled: Boolean
        get() = DebugMenu.isEnabled()

    /** The debug menu was unlocked with its code; the same as the menu being enabled. */
    var isUnlocked: Boolean
        get() = DebugMenu.isEnabled()
        set(value) = DebugMenu.setEnabled(value)

    val useTestAds: Boolean
        get() = isEnabled && preferences.getBoolean(KEY_USE_TEST_ADS, false)

    val inHouseAdsEnabled: Boolean
        get() = isEnabled && preferences.getBoolean(KEY_IN_HOUSE_ADS, false)

    val forceAppOpen: Boolean
        get() = isEnabled && preferences.getBoolean(KEY_FORCE_APP_OPEN, false)

    val showFrequencyCapToast: Boolean
        get() = isEnabled && preferences.getBoolean(KEY_FREQUENCY_CAP_TOAST, false)

    val showAdStatus: Boolean
        get() = isEnabled && preferences.getBoolean(KEY_AD_STATUS, false)

    val isEventDisplayEnabled: Boolean
        get() = isEnabled && preferences.getBoolean(KEY_EVENT_DISPLAY, false)

    /** A server address typed into the debug dialog; null when none was given. */
    var serverUrl: String?
        get() = preferences.getString(KEY_SERVER_URL, null)
        set(value) = preferences.edit().putString(KEY_SERVER_URL, value).apply()
}
