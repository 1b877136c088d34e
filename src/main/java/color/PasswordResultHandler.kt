package color

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.I_2
import app.bundle.BundleExtensions
import com.zenrolio.pdfscanner.main.MainActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import app.consent.ConsentManager
import consent.UpdateFailureCallback
import app.deeplink.ImportFileDeepLinkControllerImpl
import kotlin.math.pow
import os.BundleParcelables
import screen.ScreenLock

/**
 * target must be CurveParams for transform, MainActivity for isLocked,
 * ImportFileDeepLinkControllerImpl for b and UpdateFailureCallback for failures; any other type
 * throws ClassCastException.
 */
class PasswordResultHandler constructor(target: Any) : DoubleTransform, ScreenLock.PasswordLockListener, ConsentInformation.OnConsentInfoUpdateFailureListener, I_2 {

    @JvmField
    val target = target


    /**
     * Same curve shape as ConsentFormLoadHandler.transform without powerOffset or linearOffset;
     * below threshold, slope 10 and v 0.02 give 0.2.
     */
    override fun transform(v: Double): Double {
        val target = target as CurveParams
        val result = when {
            v >= target.threshold -> (target.scale * v + target.offset).pow(target.exponent)
            else -> target.slope * v
        }
        return result
    }

    override fun isLocked(): Boolean {
        return (target as MainActivity).allowSuper
    }

    override fun b(bundle: Bundle, value: String) {
        val data = ImportFileDeepLinkControllerImpl.supportedTypes
        // The password text is read from the outer bundle, the URI from the bundle
        // getRequiredBundle returns.
        val inputFile = BundleExtensions.getRequiredString(bundle, "com.zenrolio.pdfscanner.feature.deeplink.KEY_RESULT_PASSWORD")
        // A missing or null URI throws IllegalStateException naming the key, before
        // importWithPassword runs.
        val uri: Uri = BundleParcelables.getParcelable(BundleExtensions.getRequiredBundle(bundle), "com.zenrolio.pdfscanner.feature.deeplink.KEY_RESULT_PASSWORD_URI", Uri::class.java) as Uri? ?: throw IllegalStateException(
            "Bundle does not contain a parcelable value with the key: com.zenrolio.pdfscanner.feature.deeplink.KEY_RESULT_PASSWORD_URI."
        )
        (target as ImportFileDeepLinkControllerImpl).importWithPassword(uri, inputFile)
    }

    override fun onConsentInfoUpdateFailure(formError: FormError) {
        val data = ConsentManager.debugMode
        (target as UpdateFailureCallback).invoke(formError)
    }
}
