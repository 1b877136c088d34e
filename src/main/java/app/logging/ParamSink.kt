/*
 * Lets event builders add parameters; implementers supply only add, and the helpers wrap values as
 * EventParam.
 */
package app.logging

import app.events.EventParam

interface ParamSink {
    
    fun add(param: EventParam<*>)

    fun addString(key: String, value: String) {
        val param = createParam(key, value)
        add(param)
    }

    /**
     * The key is always "time", and in addDouble it is always "value", so repeated calls add
     * duplicate keys.
     */
    fun addLong(time: Long) {
        val param = EventParam("time", time)
        add(param)
    }

    fun addDouble(value: Double) {
        val param = EventParam("value", value)
        add(param)
    }

    companion object {
        fun createParam(key: String, value: String): EventParam<String> {
            return EventParam(key, value)
        }
    }
}
