// A small stand-in for simple-stack (com.zhuinden.simplestack), written from the app's callers,
// because no registry serves the library.
package com.zhuinden.simplestack

/**
 * Draws a [StateChange] and then calls the callback once; until then, later changes wait in the
 * backstack's queue.
 */
fun interface StateChanger {
    fun handleStateChange(stateChange: StateChange, completionCallback: Callback)

    fun interface Callback {
        fun stateChangeComplete()
    }
}
