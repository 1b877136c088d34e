/*
 * Wraps one target as three callbacks, each casting it to the type that callback needs: a
 * piecewise curve on doubles, a deferred-provider handler passed with the proxy to its static b,
 * and a consent-form-loaded callback forwarded to a FormLoadedHandler.
 */
package color

import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import app.consent.ConsentManager
import app.consent.FormLoadedHandler
import kotlin.math.pow

class ConsentFormLoadHandler constructor(target: Any) :
    DoubleTransform,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    Deferred.DeferredHandler<Any> {

    @JvmField
    val target = target

    override fun transform(v: Double): Double {
        val PROP = target as CurveParams
        // At or above threshold the power branch is used, and below it the linear one; e.g. with
        // slope 2 and linearOffset 0, v = 0.1 below threshold gives 0.2.
        return when {
            v >= PROP.threshold -> (PROP.scale * v + PROP.offset).pow(PROP.exponent) + PROP.powerOffset
            else -> PROP.slope * v + PROP.linearOffset
        }
    }

    override fun handle(provider: Provider<Any>) {
        CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
    }

    override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
        val data = ConsentManager.debugMode
        (target as FormLoadedHandler).invoke(consentForm)
    }
}
