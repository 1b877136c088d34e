package app.ui

/**
 * The camera screen's capture callback that does nothing. (The decompiled class also named a
 * Callback interface that exists nowhere; nothing uses it as that type.)
 */
class NoOpCallback {
}
