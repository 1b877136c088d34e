package app.subscription

/**
 * One of the three plan slots of the paywall.
 */
enum class ProductSlot {
    FIRST,
    SECOND,
    THIRD,
}
