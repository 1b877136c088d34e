package app.rating

import java.util.Date

/**
 * The stored state of the rating prompt that RatingDecider reads.
 */
interface RatingSettings {
    val shownLaunchNumber: Int
    val attemptCount: Int
    val isScreenDisplayed: Boolean
    val storeTime: Long
    val shownDate: Date
    val rating: Int
}
