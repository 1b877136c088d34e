package ads.banner

/**
 * Which edge of the banner frame the separator strip is drawn on.
 */
enum class SeparatorPosition {
    TOP,
    BOTTOM,
}
