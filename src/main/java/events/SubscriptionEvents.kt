package events

/** Sent on the event bus when the paywall closes. */
data object SubscriptionClosedEvent

/** Sent on the event bus when the paywall is dismissed. */
data object SubscriptionDismissedEvent
