// A small stand-in for simple-stack (com.zhuinden.simplestack), written from the app's callers,
// because no registry serves the library.
package com.zhuinden.simplestack

/**
 * A [StateChanger] that hands each change to a [NavigationHandler] and completes it at once. A
 * change that keeps the same top key is completed without reaching the handler.
 */
class SimpleStateChanger(private val navigationHandler: NavigationHandler) : StateChanger {

    interface NavigationHandler {
        fun onNavigationEvent(stateChange: StateChange)
    }

    override fun handleStateChange(stateChange: StateChange, completionCallback: StateChanger.Callback) {
        if (!stateChange.isTopNewKeyEqualToPrevious()) {
            navigationHandler.onNavigationEvent(stateChange)
        }
        completionCallback.stateChangeComplete()
    }
}
