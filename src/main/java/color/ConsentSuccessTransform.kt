package color

import com.google.android.ump.ConsentInformation
import app.consent.ConsentManager
import consent.UpdateSuccessCallback
import kotlin.math.pow

/**
 * Inverts the piecewise curve used by ConsentFormLoadHandler, and on consent-info success it
 * invokes the stored UpdateSuccessCallback.
 */
class ConsentSuccessTransform constructor(value: Any) :
    DoubleTransform,
    ConsentInformation.OnConsentInfoUpdateSuccessListener {

    @JvmField
    val value = value

    override fun transform(v: Double): Double {
        val PROP = value as CurveParams
        return when {
            // The switch point is compared in output units as threshold * slope; e.g. threshold
            // 0.5 and slope 2 put it at 1.0. The branches undo the power and linear formulas step
            // by step.
            v >= PROP.threshold * PROP.slope -> ((v - PROP.powerOffset).pow(1.0 / PROP.exponent) - PROP.offset) / PROP.scale
            else -> (v - PROP.linearOffset) / PROP.slope
        }
    }

    override fun onConsentInfoUpdateSuccess() {
        val data = ConsentManager.debugMode
        (value as UpdateSuccessCallback).invoke()
    }
}
