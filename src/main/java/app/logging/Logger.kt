package app.logging

/**
 * Writes the view models' errors to the Android log.
 */
class Logger {
    fun error(tag: String, message: String?, throwable: Throwable?) {
        android.util.Log.e(tag, message, throwable)
    }
}
