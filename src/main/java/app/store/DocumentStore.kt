package app.store

/**
 * The billing period of a subscription, shortest first, with its length in whole months (a week
 * has none).
 */
enum class DocumentStore(val months: Int) {
    Week(0),
    Month(1),
    Quarter(3),
    HalfYear(6),
    Year(12),
}
