package app.logging

import analytics.Analytics2
import app.events.Logger

/**
 * Yields the process-wide logger that the Application installs at start (EventLogger, the
 * subclass modules and, in debug mode, DefaultLogger behind one CompositeLogger).
 */
class LoggerInitializer : () -> Logger {
    override fun invoke(): Logger = Analytics2.getInstance().logger
}
