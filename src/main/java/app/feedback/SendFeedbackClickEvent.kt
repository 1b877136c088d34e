package app.feedback

/**
 * Posted on the event bus when the feedback send button is clicked, before the email is checked.
 */
object SendFeedbackClickEvent
