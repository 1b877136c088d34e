/*
 * Wraps several callbacks in one function object whose kind is fixed at construction. An owner or
 * value of the wrong type throws a ClassCastException.
 */
package app.consent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.ump.FormError
import app.events.EventParam
import app.events.ParametrizedEvent
import app.logging.logEvent

// Runs one of several unrelated callbacks, chosen by [param]
class SwitchLambda(
    private val owner: Any,
    private val param: Int,
) : (Any) -> Any {
    override operator fun invoke(value: Any): Any {
        return when (param) {
            // Consent info update failure: logs the error, cancels the timeout, reports
            // FAILED_TO_LOAD with timedOut, registers the network callback and returns Unit.
            0 -> {
                value as FormError
                val manager = owner as ConsentManager
                val type = manager.stateHolder.status()
                logEvent(ParametrizedEvent("GoogleConsentStatusError", EventParam("type", type)))
                manager.handler.removeCallbacksAndMessages(null)
                manager.listener.onConsentFlowFinished(ConsentStatus.FAILED_TO_LOAD, manager.timedOut)
                manager.registerNetworkCallback()
                Unit
            }

            3 -> {
                val view = value as View
                val viewHolder = (owner as RecyclerView).findContainingViewHolder(view)
                // Pairs the view with its containing view holder, which is null when the view is
                // not inside an item of this RecyclerView.
                view to viewHolder
            }

            // The other kinds belonged to banner, Firebase sessions and kotlinx-serialization
            // internals merged into this class.
            else -> Unit
        }
    }
}
