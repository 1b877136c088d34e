package app.model

/**
 * The filters a page can have; [id] is the value stored with the page.
 */
enum class ImageFilter(val id: Int) {
    ORIGINAL(0),
    BW_CONTRAST(1),
    BW_BRIGHT(2),
    SKETCH(3);

    companion object {
        /** A page's filter before one is chosen: the image as cropped. */
        @JvmField
        val EMPTY = ORIGINAL

        /** The unfiltered image; no filtered file is written for it. */
        @JvmField
        val NATURAL = ORIGINAL

        fun fromId(id: Int): ImageFilter = entries.firstOrNull { it.id == id } ?: EMPTY
    }
}
