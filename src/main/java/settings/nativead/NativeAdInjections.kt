package settings.nativead

import app.ads.AdsBehavior
import com.zenrolio.pdfscanner.feature.settings.preference.PreferenceFragment

/**
 * Members injector of the settings' preference screen: the ads behavior that decides its native ad slot.
 */
internal object NativeAdInjections {
    @JvmStatic
    fun injectAds(fragment: PreferenceFragment, adsBehavior: AdsBehavior) {
        fragment.adsBehavior = adsBehavior
    }
}
