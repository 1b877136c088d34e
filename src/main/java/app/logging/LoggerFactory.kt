/*
 * Makes a new Log from the given name and level on every call.
 */
package app.logging

object LoggerFactory {

    @JvmStatic
    fun getLogger(name: String, level: LogLevel): Log = Log(name, level)
}
