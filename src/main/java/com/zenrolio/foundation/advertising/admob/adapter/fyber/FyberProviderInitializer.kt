/*
 * Registers the Fyber / Digital Turbine provider prefixes with the shared ad initialization flow
 * and passes the app's GDPR consent state to the Inneractive SDK. The initializer adds
 * applyGdprConsent as an initialization callback. That function reads the IAB TCF keys from the
 * default shared preferences and sets or clears consent to match.
 */
package com.zenrolio.foundation.advertising.admob.adapter.fyber

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import initialization.AdInitializer
import initialization.Initializer
import logging.logException
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer
import com.fyber.inneractive.sdk.external.InneractiveAdManager

class FyberProviderInitializer : AdProviderInitializer() {

    override fun configure(context: Context) {
        AdInitializer.addInitializer(false, object : Initializer {
            override suspend fun initialize(activity: Activity) {
                AdInitializer.addProviders("com.fyber", "com.digitalturbine")
                // The callback is added only when this initializer runs, so consent is applied
                // after provider setup, not during configure.
                AdInitializer.addCallback { applyGdprConsent() }
            }

            override fun onCanceled() {

            }
        })
    }
}

private fun applyGdprConsent() {
    try {
        val context = ApplicationDelegateBase.getInstance()
        val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        // gdprApplies defaults to -1 when missing, which counts as not applying; purpose 1 consent
        // is the first character of PurposeConsents, e.g. gdprApplies=1 with "0111" gives consent
        // 0.
        val consent = if (preferences.getInt("IABTCF_gdprApplies", -1) == 1 &&
            preferences.getString("IABTCF_PurposeConsents", "")?.startsWith("1") == true) 1 else 0
        val consentString = preferences.getString("IABTCF_TCString", "empty")
        // Only when GDPR applies and purpose 1 consent was given is the TC string passed on; in
        // every other case consent is set false and the stored consent data is cleared.
        if (consent == 1) {
            InneractiveAdManager.setGdprConsent(true)
            InneractiveAdManager.setGdprConsentString(consentString)
        } else {
            InneractiveAdManager.setGdprConsent(false)
            InneractiveAdManager.clearGdprConsentData()
        }
    } catch (e: Exception) {
        logException(e)
    }
}
