/*
 * Flattens the paywall's open-event data into named event parameters.
 */
package tracking

import analytics.EventParams
import app.events.EventParam
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotion
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType

/** The parameters of the paywall's open event: place, kind, slot promotions and the caller's own data. */
data class SubscriptionOpenParams(
    val placement: String,
    val analyticsType: String,
    val promotions: List<Promotion?>,
    val type: SubscriptionType,
    val analyticsData: Map<String, String>,
) : EventParams {
    /**
     * The fixed parameters come first and the caller's map is appended after them, so a key such
     * as placement can appear twice. Promotions are joined by class name, with an empty slot
     * written as none: two slots with the second empty give "X,none".
     */
    override fun params(): List<EventParam<*>> = listOf(
        EventParam("placement", placement),
        EventParam("type", analyticsType),
        EventParam("layout", type::class.java.simpleName),
        EventParam("promotions", promotions.joinToString(",") { it?.javaClass?.simpleName ?: "none" }),
    ) + analyticsData.map { (key, value) -> EventParam(key, value) }
}
