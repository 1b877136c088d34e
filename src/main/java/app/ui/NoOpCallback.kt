package app.ui

/**
 * Implements Callback with no members of its own.
 */
class NoOpCallback : Callback {
}
