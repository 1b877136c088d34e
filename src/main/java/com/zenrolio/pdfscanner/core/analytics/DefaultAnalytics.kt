/*
 * Implements Analytics by forwarding to a logger built lazily from LoggerInitializer on first use.
 * logInfo and logError pass straight through. sendEvent converts each Param into an EventParam
 * according to the runtime type of its value. trackEvent builds params the same way EventFactory
 * does and then goes through sendEvent.
 */
package com.zenrolio.pdfscanner.core.analytics

import app.events.EventParam
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsParams
import app.logging.LoggerInitializer

class DefaultAnalytics : Analytics {
    /**
     * LoggerInitializer serves as the lazy initializer, so it runs only on the first logger.value
     * access and the result is reused.
     */
    private val logger = lazy(LoggerInitializer())

    override fun logInfo(message: String) {
        logger.value.logUserActivity(message)
    }

    override fun logError(message: String, throwable: Throwable?) {
        logger.value.logWarning(message, throwable)
    }

    override fun sendEvent(event: Analytics.Event) {
        logger.value.logEvent(
            app.events.Event(
                event.name,
                *event.parameters.map {
                    val value = it.value
                    val key = it.key
                    // Only Int, Long, Float, Double, Boolean and String values are accepted. Any
                    // other type makes error() throw IllegalStateException, so no part of the
                    // event is logged. Int alone uses the of factory, with the value before the
                    // key.
                    when (value) {
                        is Int -> EventParam.of(value, key)
                        is Long -> EventParam(key, value)
                        is Float -> EventParam(key, value)
                        is Double -> EventParam(key, value)
                        is Boolean -> EventParam(key, value)
                        is String -> EventParam(key, value)
                        else -> error("Unsupported parameter type.")
                    }
                }.toTypedArray()
            )
        )
    }

    override fun trackEvent(event: String, block: AnalyticsParams.() -> Unit) {
        val params = AnalyticsEvent().apply(block).params
        sendEvent(Analytics.Event(event, params))
    }
}
