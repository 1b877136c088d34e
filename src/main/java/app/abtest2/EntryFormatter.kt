package app.abtest2

import app.events.EventParam

// The kind selects which conversion is applied to the argument
class EntryFormatter(val kind: Int) : (Any?) -> Any {
    /**
     * Kind 0 formats a Pair as "key=value", kind 1 yields Unit, and any other kind formats an
     * EventParam as "name: value".
     */
    override fun invoke(entry: Any?): Any = when (kind) {
        0 -> {
            val (key, value) = entry as Pair<*, *>
            "$key=$value"
        }
        1 -> {
            entry as Void?
            Unit
        }
        else -> {
            entry as EventParam<*>
            "${entry.name}: ${entry.value}"
        }
    }
}
