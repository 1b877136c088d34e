package app.startup

/**
 * A piece of start-up work the splash screen runs once before the app opens.
 */
interface LibraryInitializer {
    fun initialize()
}
