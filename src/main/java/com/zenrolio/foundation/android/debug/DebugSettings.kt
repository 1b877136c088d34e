package com.zenrolio.foundation.android.debug

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.zenrolio.foundation.android.ApplicationDelegateBase

/**
 * The debug switches the app reads outside the debug menu. Each is on only while the debug menu is
 * enabled; the values are stored in the default shared preferences under the switches' keys.
 */
object DebugSettings {
    // The keys of the debug menu's own entries (DebugMenuFragment).
    private const val KEY_TEST_BANNER_ADS = "DEBUG_MENU_TEST_BANNER_ADS"
    private const val KEY_TEST_INTERSTITIAL_ADS = "DEBUG_MENU_TEST_INTERSTITIAL_ADS"
    private const val KEY_TEST_REWARDED_ADS = "DEBUG_MENU_TEST_REWARDED_ADS"
    private const val KEY_TEST_NATIVE_ADS = "DEBUG_MENU_TEST_NATIVE_ADS"
    private const val KEY_IN_HOUSE_ADS = "DEBUG_MENU_TEST_LANVITEC_BANNER_ADS"
    private const val KEY_EVENT_DISPLAY = "PREF_DEBUG_MENU_EVENTS_TOAST"
    private const val KEY_SERVER_URL = "DEBUG_MENU_SERVER_URL"
    private const val KEY_FORCE_APP_OPEN = "DEBUG_MENU_TEST_APPOPEN_ADS"
    private const val KEY_AD_STATUS = "DEBUG_MENU_BANNER_STATUS"
    private const val KEY_FREQUENCY_CAP_TOAST = "DEBUG_MENU_FREQ_CAP_TOAST"

    private val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(ApplicationDelegateBase.getInstance())

    init {
        DebugMenu.addSwitch(DebugMenu.ads, "Frequency cap toast", "A toast tells when an interstitial is held back by its frequency cap", KEY_FREQUENCY_CAP_TOAST)
        DebugMenu.addSwitch(DebugMenu.ads, "Banner status", "The banner shows what it is doing over the ad", KEY_AD_STATUS)
    }

    /** A switch is on only while the debug menu is enabled. */
    private fun isOn(key: String) = isEnabled && preferences.getBoolean(key, false)

    /** The debug menu is enabled. */
    val isEnabled: Boolean
        get() = DebugMenu.isEnabled()

    /** The debug menu was unlocked with its code; the same as the menu being enabled. */
    var isUnlocked: Boolean
        get() = DebugMenu.isEnabled()
        set(value) = DebugMenu.setEnabled(value)

    val useTestBannerAds: Boolean
        get() = isOn(KEY_TEST_BANNER_ADS)

    val useTestInterstitialAds: Boolean
        get() = isOn(KEY_TEST_INTERSTITIAL_ADS)

    val useTestRewardedAds: Boolean
        get() = isOn(KEY_TEST_REWARDED_ADS)

    val useTestNativeAds: Boolean
        get() = isOn(KEY_TEST_NATIVE_ADS)

    val inHouseAdsEnabled: Boolean
        get() = isOn(KEY_IN_HOUSE_ADS)

    val forceAppOpen: Boolean
        get() = isOn(KEY_FORCE_APP_OPEN)

    val showFrequencyCapToast: Boolean
        get() = isOn(KEY_FREQUENCY_CAP_TOAST)

    val showAdStatus: Boolean
        get() = isOn(KEY_AD_STATUS)

    val isEventDisplayEnabled: Boolean
        get() = isOn(KEY_EVENT_DISPLAY)

    /** A server address typed into the debug dialog; null when none was given. */
    var serverUrl: String?
        get() = preferences.getString(KEY_SERVER_URL, null)
        set(value) = preferences.edit().putString(KEY_SERVER_URL, value).apply()
}
