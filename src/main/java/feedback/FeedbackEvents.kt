package feedback

/** Sent on the event bus when the feedback screen opens (not again on re-creation). */
object FeedbackOpenedEvent

/** Sent on the event bus when the feedback screen closes, sent or not. */
object FeedbackSentEvent

/** Sent on the event bus when back leaves the feedback screen from its first stage. */
object BackPressedEvent
