/*
 * Keeps params in the order they are added, for the builders in LoggerKt.
 */
package app.logging

import app.events.EventParam

class ParamCollector : ParamSink {

    val params = ArrayList<EventParam<*>>()

    override fun add(value: EventParam<*>) {
        params.add(value)
    }
}
