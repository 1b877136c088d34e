package app.splash

import app.promo.PromoPreferences
import com.zenrolio.pdfscanner.main.MainActivity

// Several one-argument lambdas share this class; the id selects the body
class FunctionAdapter(private val receiver: Any, private val id: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        // Receiver type must match id: 0 expects MainActivity, any other id PromoPreferences; a
        // mismatch throws ClassCastException.
        return when (id) {
            0 -> {
                val activity = receiver as MainActivity
                // Back press: let the interstitial run first, then close the activity
                activity.interstitialController.showExitAd(ThunkAdapter(activity, 0))
                Unit
            }
            else -> (receiver as PromoPreferences).promoMessage
        }
    }
}
