/*
 * Packs five unrelated callbacks into one Function1, chosen by index, and each branch casts the
 * target and the argument to the types it needs. Index 0 handles the yearly toggle on the
 * subscription screen, and index 1 adds a top inset to a layout's padding. Index 2 passes the
 * descriptor of each named serializer to tc.a_2.a, and index 3 handles a picked export folder URI.
 * Any other index stores the argument in a shared Ref.
 */
package app.subscription

import android.net.Uri
import app.events.ParametrizedEvent
import app.logging.logEvent
import app.platform.ExternalStorageRepository
import app.subscription.plan.ProductSlot
import app.subscription.plan.get
import app.subscription2.SubscriptionUiState
import app.subscription.widget.SubscriptionViews
import util.message.MessageWrapper
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionFragment
import com.zenrolio.foundation.android.userinteraction.subscription.model.sortedProducts
import preview.PreviewFragment
import kotlin.jvm.internal.Ref

class SubscriptionCallbacks(val target: Any?, val index: Int) : Function1<Any?, Any> {

    override fun invoke(it: Any?): Any = when (index) {

        0 -> {
            val isYearly = it as Boolean

            // The trial activation event is logged only when the yearly option is turned on.
            if (isYearly) {
                logEvent(ParametrizedEvent("SubscriptionScreenTrialActivate"))
            }

            val fragment = target as SubscriptionFragment
            fragment.helper.onUserAction()
            with(fragment.viewModel) {
                updatePlans(isYearly)

                // If isYearly is true but the selected plan has no trial, the first slot with a
                // trial is chosen, checked in the order FIRST, SECOND, THIRD, with FIRST as the
                // fallback. For example, if only the second product has a trial, SECOND is
                // selected.
                if (isYearly && !hasTrial(
                        config.type
                            .sortedProducts()
                            .get((flowState.state.value as SubscriptionUiState).selectedPlanIndex)
                    )
                ) {
                    val products = config.type.sortedProducts()
                    when {
                        hasTrial(products.first) -> selectPlan(ProductSlot.FIRST)
                        hasTrial(products.second) -> selectPlan(ProductSlot.SECOND)
                        hasTrial(products.third) -> selectPlan(ProductSlot.THIRD)
                        else -> selectPlan(ProductSlot.FIRST)
                    }
                }
            }
            Unit
        }

        1 -> {
            val topInset = it as Int
            val view = target as SubscriptionViews.CenteredFrameLayout
            // The top padding grows by topInset on every call, so repeated calls add up.
            view.setPadding(view.paddingLeft, view.paddingTop + topInset, view.paddingRight, view.paddingBottom)
            Unit
        }
        2 -> {
            val builder = it as tc.a_2
            (target as rc.g_2).e.forEach { (name, serializer) ->
                tc.a_2.a(builder, name, serializer.descriptor)
            }
            Unit
        }

        3 -> {
            // A null URI does nothing: no message, no persisting and no export.
            val uri = it as Uri?
            if (uri != null) {
                val model = (target as PreviewFragment).viewModel
                // Decoding turns an encoded %3A back into a colon so the root check below can
                // match it.
                val decodedUri: String = Uri.decode(uri.toString())

                // a tree URI of a storage root ends right after the volume id
                if (decodedUri.endsWith(":")) {
                    model.sendCommand(MessageWrapper("Cannot use root folder!"))
                } else {
                    (model.externalStorageUriManager as ExternalStorageRepository).persistUri(uri)
                    model.exportDocument()
                }
            }
            Unit
        }
        else -> {
            val element = it as wc.i_2
            @Suppress("UNCHECKED_CAST")
            val ref = target as Ref.ObjectRef<wc.i_2>
            // Writing into the caller's Ref lets any code that holds the same Ref read the element
            // once this callback has run.
            ref.element = element
            Unit
        }
    }
}
