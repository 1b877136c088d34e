/*
 * Fans every Logger call out to each wrapped logger in list order, keeping no state beyond the
 * list, so several sinks act as one.
 */
package app.logging

import app.events.Event
import app.events.Logger

class CompositeLogger(private val loggers: List<Logger>) : Logger {
    override fun logException(throwable: Throwable) {
        // An empty list makes each call a no-op; if one logger throws, the loggers after it do not
        // receive that call.
        for (logger in loggers) {
            logger.logException(throwable)
        }
    }

    override fun logEvent(event: Event) {
        for (logger in loggers) {
            logger.logEvent(event)
        }
    }

    override fun logUserActivity(message: String) {
        for (logger in loggers) {
            logger.logUserActivity(message)
        }
    }

    /**
     * The nullable index is passed through unchanged, so each logger decides how to treat null.
     */
    override fun setCustomDimension(index: String?, value: String) {
        for (logger in loggers) {
            logger.setCustomDimension(index, value)
        }
    }

    override fun logWarning(errorId: String, throwable: Throwable) {
        for (logger in loggers) {
            logger.logWarning(errorId, throwable)
        }
    }

    override fun logSessionState(sessionState: String?) {
        for (logger in loggers) {
            logger.logSessionState(sessionState)
        }
    }
}
