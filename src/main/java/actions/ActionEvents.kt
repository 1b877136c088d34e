package actions

/**
 * Listeners of user actions that leave the app (to the store, to a web page), by action.
 */
object ActionEvents {
    enum class Action {
        GoToAppStore,
        OpenWebPage,
    }

    val listeners = HashMap<Action, MutableList<Any>>()
}
