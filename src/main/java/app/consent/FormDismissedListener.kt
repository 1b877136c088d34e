/*
 * Handles the consent form's dismissal. An error is logged as GooglePrivacyFormErrorShow with its
 * message; otherwise the stored IABTCF_PurposeConsents value is read and ad consent is refreshed.
 */
package app.consent

import androidx.preference.PreferenceManager
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import app.ads.banner.BannerAdActivity
import app.ads.banner.InterstitialAdUnitFactory
import app.advertising.init.AdsConsent
import app.logging.logEvent
import app.events.ParametrizedEvent
import app.events.EventParam
import com.zenrolio.foundation.android.ApplicationDelegateBase

class FormDismissedListener(
    private val owner: InterstitialAdUnitFactory,
) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(error: FormError?) {
        val manager = owner
        if (error != null) {
            // A null message is logged as an empty string.
            val message: String = error.message.orEmpty()
            logEvent(ParametrizedEvent("GooglePrivacyFormErrorShow", EventParam("error", message)))
            return
        }
        val context = ApplicationDelegateBase.getInstance()
        // Reads the stored TCF purpose consents
        val consent = PreferenceManager.getDefaultSharedPreferences(context).getString("IABTCF_PurposeConsents", "empty")
        if (consent != null) {
            consent.contains('0')
        }
        manager.holder as BannerAdActivity
        AdsConsent.refresh()
    }
}
