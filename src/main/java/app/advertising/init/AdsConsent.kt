package app.advertising.init

import androidx.preference.PreferenceManager
import app.logging.LogLevel
import app.logging.LoggerFactory
import com.zenrolio.foundation.android.ApplicationDelegateBase

/**
 * The consent that ad requests carry. The Mobile Ads SDK reads the IAB TCF values (IABTCF_*) from
 * the default shared preferences on each request, so after the privacy-options form has stored new
 * choices nothing has to be handed on; refresh() writes the stored purpose consents to the log.
 */
internal object AdsConsent {
    private val log = LoggerFactory.getLogger("AdsConsent", LogLevel.Info)

    fun refresh() {
        val context = ApplicationDelegateBase.getInstance()
        val purposeConsents = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("IABTCF_PurposeConsents", "empty")
        log.info(purposeConsents, "Ads consent refreshed, purpose consents: %s")
    }
}
