/*
 * Event carrying a subscription type, printed as Open(type=...).
 */
package app.subscription

import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType

data class OpenSubscriptionEvent(val type: SubscriptionType) {
    override fun toString(): String = "Open(type=$type)"
}
