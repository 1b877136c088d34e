package app.initialization

import app.startup.LibraryInitializer

/**
 * The app's own start-up initializer; it has nothing to prepare.
 */
class Initializer : LibraryInitializer {
    override fun initialize() = Unit
}
