package analytics

import app.events.Event
import app.events.EventParam
import app.events.ParametrizedEvent
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType

/** The parameters an analytics event carries. */
fun interface EventParams {
    fun params(): List<EventParam<*>>
}

fun logEvent(event: Event) = app.logging.logEvent(event)

/** An event with the parameters of [params]. */
fun timedEvent(name: String, params: EventParams): Event = ParametrizedEvent(name, *params.params().toTypedArray())

/** Where the paywall was opened and which kind it is, as event parameters. */
data class SubscriptionEventParams(
    val placement: String,
    val analyticsType: String,
    val type: SubscriptionType,
    val variant: String?,
) : EventParams {
    override fun params(): List<EventParam<*>> = listOf(
        EventParam("placement", placement),
        EventParam("type", analyticsType),
        EventParam("layout", type::class.java.simpleName),
        EventParam("variant", variant.orEmpty()),
    )
}
