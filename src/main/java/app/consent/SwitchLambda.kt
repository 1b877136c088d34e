package app.consent

import android.view.View
import androidx.datastore.core.CorruptionException
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.foundation.android.advertising.banner.BannerAdContainer
import com.zenrolio.foundation.android.advertising.banner.`BannerAdContainer$e`
import com.google.android.ump.FormError
import com.google.firebase.sessions.FirebaseSessionsComponent
import com.google.firebase.sessions.SessionDataSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import app.events.EventParam
import app.events.ParametrizedEvent
import app.logging.logEvent

// Runs one of several unrelated callbacks, chosen by [param]
class SwitchLambda(
    private val owner: Any,
    private val param: Int,
) : (Any) -> Any {
    /**
     * The casts on owner and value must match param; a mismatch throws ClassCastException.
     */
    override operator fun invoke(value: Any): Any {
        return when (param) {
            0 -> {
                value as FormError
                val manager = owner as ConsentManager
                val type = manager.stateHolder.status()
                logEvent(ParametrizedEvent("GoogleConsentStatusError", EventParam("type", type.toString())))
                // Clears every queued callback, the timeout included, so only this failure is
                // reported.
                manager.handler.removeCallbacksAndMessages(null)
                manager.listener.onConsentFlowFinished(ConsentStatus.FAILED_TO_LOAD, manager.timedOut)
                // Listens for network availability after the failed request.
                manager.registerNetworkCallback()
                Unit
            }

            1 -> {
                value as LifecycleOwner
                val container = owner as BannerAdContainer
                if (container.j == null) {
                    // Waits for a layout pass while the container has no width yet
                    if (container.measuredWidth == 0) {
                        container.viewTreeObserver.addOnGlobalLayoutListener(`BannerAdContainer$e`(container, container))
                    } else {
                        container.c()
                    }
                }
                Unit
            }

            2 -> FirebaseSessionsComponent.MainModule.Companion.d(
                owner as SessionDataSerializer,
                value as CorruptionException,
            )

            3 -> {
                val view = value as View
                val viewHolder = (owner as RecyclerView).findContainingViewHolder(view)
                // The holder is null when the view is not inside this list.
                view to viewHolder
            }

            else -> {
                val builder = value as ClassSerialDescriptorBuilder
                builder.annotations = (owner as vc.r0_2).b
                Unit
            }
        }
    }
}
