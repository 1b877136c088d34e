/*
 * Routes events and exceptions to a single lazily built Logger, and assembles events from
 * parameters that a ParamSink builder collects.
 */
package app.logging

import app.events.CustomEvent
import app.events.Event
import app.events.Logger
import app.events.ParametrizedEvent

/**
 * LoggerInitializer runs on the first getLogger call, and the default synchronized lazy runs it
 * only once.
 */
private val loggerLazy = lazy { LoggerInitializer().invoke() }

fun buildEvent(name: String, builder: ParamSink.() -> Unit): CustomEvent {
    val collector = ParamCollector()
    builder(collector)
    return CustomEvent(name, *collector.params.toTypedArray())
}

fun createEvent(name: String): CustomEvent {
    return buildEvent(name) {}
}

fun getLogger(): Logger {
    return loggerLazy.value
}

fun logException(throwable: Exception) {
    getLogger().logException(throwable)
}

fun logEvent(event: Event) {
    getLogger().logEvent(event)
}

fun logMessage(name: String) {
    val collector = ParamCollector()
    // The collector is never filled, so this event always carries no parameters.
    logEvent(Event(name, *collector.params.toTypedArray()))
}

/**
 * Same as buildEvent, but it returns a ParametrizedEvent.
 */
fun buildTimedEvent(name: String, builder: ParamSink.() -> Unit): ParametrizedEvent {
    val collector = ParamCollector()
    builder(collector)
    return ParametrizedEvent(name, *collector.params.toTypedArray())
}
