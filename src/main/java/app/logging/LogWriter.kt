package app.logging

/**
 * Writes formatted lines to the Android log under one tag. Callers check the matching flag first.
 */
class LogWriter(val tag: String, level: LogLevel) {

    @JvmField
    val debugEnabled: Boolean = level <= LogLevel.Debug

    @JvmField
    val infoEnabled: Boolean = level <= LogLevel.Info

    @JvmField
    val warnEnabled: Boolean = level <= LogLevel.Warn

    @JvmField
    val errorEnabled: Boolean = level <= LogLevel.Error

    /**
     * Level is "DEBUG", "INFO", "WARN" or "ERROR"; the message is a String.format pattern.
     */
    fun write(level: String, format: String, vararg args: Any?) {
        val message = if (args.isEmpty()) format else String.format(format, *args)
        when (level) {
            "DEBUG" -> android.util.Log.d(tag, message)
            "INFO" -> android.util.Log.i(tag, message)
            "WARN" -> android.util.Log.w(tag, message)
            else -> android.util.Log.e(tag, message)
        }
    }
}
