package app.model

/**
 * DETECT: borders can still be detected; EXPAND: the crop can be expanded to the whole image.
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
