package app.logging

/**
 * A named logger; its writer carries the enabled levels.
 */
class Log(val name: String, level: LogLevel) {

    @JvmField
    val writer: LogWriter = LogWriter(name, level)

    fun info(arg: Any?, format: String) { if (writer.infoEnabled) writer.write("INFO", format, arg) }
}
