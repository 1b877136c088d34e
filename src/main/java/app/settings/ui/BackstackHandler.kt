package app.settings.ui

/**
 * The settings screen's navigator: reset leaves the screen by going back in the backstack.
 */
interface BackstackHandler {
    fun reset()
}
