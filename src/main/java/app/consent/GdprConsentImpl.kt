package app.consent

import app.ads.banner.BannerAdActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * Consent of the activity that hosts the banner; the privacy options form is shown over it.
 */
class GdprConsentImpl(
    val bannerActivity: BannerAdActivity,
) : GdprConsent {
    override val consentInformation: ConsentInformation
        get() = UserMessagingPlatform.getConsentInformation(bannerActivity.applicationContext)
}
