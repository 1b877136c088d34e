/*
 * A show flag plus an attempt number, which defaults to 0.
 */
package app.rating

data class RatingState(
    val shouldShow: Boolean,
    val attempt: Int = 0
)
