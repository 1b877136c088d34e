package app.scan

/**
 * Filter of a stored page; id is the value kept in the `filter` column.
 */
enum class Filter(val id: Int) {
    ORIGINAL(0),
    BW_CONTRAST(1),
    BW_BRIGHT(2),
    SKETCH(3);

    companion object {
        val EMPTY = ORIGINAL

        fun fromId(id: Int): Filter = entries.firstOrNull { it.id == id } ?: EMPTY
    }
}
