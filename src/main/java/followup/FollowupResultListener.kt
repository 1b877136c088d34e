/*
 * Reports a result to the dialog callback once a purchase of the follow-up offer's product begins,
 * putting followup_offer_closed set to false in the result intent; the other billing callbacks do
 * nothing.
 */
package followup

import android.content.Intent
import com.zenrolio.foundation.android.userinteraction.subscription.model.FollowupOffer
import dialog.DialogCallback
import app.store.BillingListener
import app.store.ErrorType
import app.store.Product2
import app.store.Sku

class FollowupResultListener(
    private val offer: FollowupOffer,
    private val callback: DialogCallback
) : BillingListener {

    override fun onPurchaseStarted(skuDetails: Product2) {
        // Equality with offer.product means any other product's purchase that starts while this
        // listener is registered produces no result.
        if (skuDetails == offer.product) {
            callback.onResult(Intent().apply { putExtra("followup_offer_closed", false) })
        }
    }

    override fun onPurchaseFinished(error: ErrorType?, message: String?, isNetworkError: Boolean) {}

    override fun onSkusLoaded(skus: List<Sku>) {}
}
