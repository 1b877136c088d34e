package app.scan

/**
 * Border detection state of a stored page; value is kept in the `detect_status` column.
 */
enum class DetectStatus(val value: Int) {
    DETECT(0),
    EXPAND(1);

    val id: Int get() = value

    companion object {
        fun fromValue(value: Int): DetectStatus = entries.firstOrNull { it.value == value } ?: DETECT

        fun fromId(id: Int): DetectStatus = fromValue(id)
    }
}
