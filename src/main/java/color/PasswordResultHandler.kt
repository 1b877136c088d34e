package color

import android.net.Uri
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import app.bundle.getRequiredBundle
import app.bundle.getRequiredString
import app.deeplink.ImportFileDeepLinkControllerImpl

/**
 * Result of the deep-link import's password dialog; target must be the
 * ImportFileDeepLinkControllerImpl. (R8 had merged a Compose color-space transform, a screen-lock
 * and a consent-failure callback into this class; those branches are left out.)
 */
class PasswordResultHandler constructor(target: Any) : FragmentResultListener {

    @JvmField
    val target = target

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // The password text is read from the outer bundle, the URI from the bundle
        // getRequiredBundle returns.
        val inputFile = bundle.getRequiredString("com.zenrolio.pdfscanner.feature.deeplink.KEY_RESULT_PASSWORD")
        // A missing or null URI throws IllegalStateException naming the key, before
        // importWithPassword runs.
        val uri: Uri = BundleCompat.getParcelable(bundle.getRequiredBundle(), "com.zenrolio.pdfscanner.feature.deeplink.KEY_RESULT_PASSWORD_URI", Uri::class.java) ?: throw IllegalStateException(
            "Bundle does not contain a parcelable value with the key: com.zenrolio.pdfscanner.feature.deeplink.KEY_RESULT_PASSWORD_URI."
        )
        (target as ImportFileDeepLinkControllerImpl).importWithPassword(uri, inputFile)
    }
}
