/*
 * Decides whether the rating prompt should show, using the stored rating state, launch statistics
 * and config. Most inputs are read once in the constructor, while the attempt count is read live
 * from ratingSettings on each call. decide() runs through ordered rules and returns on the first
 * match, and the tiered rules also return the attempt level they allow.
 */
package app.rating

import app.feedback.Enableable
import app.feedback.IssueSelectionStore
import app.launch.AppLaunchTracker
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig
import java.util.Date
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class RatingDecider @JvmOverloads constructor(
    config: RatingConfig,
    private val feedbackSettings: Enableable = IssueSelectionStore(),
    private val ratingSettings: RatingSettings = RatingStateStore(config.settings),
    userSettings: AppLaunchTracker = ApplicationDelegateBase.getInstance().settings,
) {

    private val ratingDisabled = config.alwaysShow
    private val rating = ratingSettings.rating
    private val wasRated = ratingSettings.isScreenDisplayed
    private val ratingDate = ratingSettings.shownDate
    private val shownLaunchNumber = ratingSettings.shownLaunchNumber
    /**
     * storeTime is read as milliseconds and compared below against the 15-second and 3-minute
     * bounds.
     */
    private val lastRatingTime = ratingSettings.storeTime.milliseconds
    private val sessionCount = userSettings.launchCount
    private val firstLaunchDate = Date(userSettings.firstLaunchTime)
    private val exceptionThrown = userSettings.exceptionThrown
    private val algorithmParams = config.algorithmParams
    private val useAlternateRules = config.useAlternateRules

    /**
     * Checks run in order and the first match wins; config.alwaysShow short-circuits to RatingState(true)
     * before anything else.
     */
    fun decide(): RatingState {
        if (ratingDisabled) {
            return RatingState(true)
        }

        if (exceptionThrown) {
            return RatingState(false)
        }

        if (feedbackSettings.isEnabled) {
            return RatingState(false)
        }

        val lowRatingCount = algorithmParams.lowRatingCount
        val lowRatingDays = algorithmParams.lowRatingDays
        // Ratings from 1 to 4 use the low-rating thresholds; any value outside 1 to 5 falls
        // through to the rules for an unrated state.
        if (rating in 1..4) {
            return RatingState(meetsThreshold(lowRatingCount, lowRatingDays))
        }

        val highRatingCount = algorithmParams.highRatingCount
        val highRatingDays = algorithmParams.highRatingDays
        if (rating == 5) {
            // A five-star rating given shortly after the prompt is not asked again
            if (lastRatingTime in InitialDelay..ReshowDelay) {
                return RatingState(false)
            }

            return RatingState(meetsThreshold(highRatingCount, highRatingDays))
        }

        // If the screen was never displayed, the default rule needs at least 5 launches and more
        // than 2 days since first launch, while the alternate rule needs only 3 launches.
        if (!wasRated) {
            if (!useAlternateRules) {
                if (sessionCount >= 5 && isDaysSince(2, firstLaunchDate)) {
                    return RatingState(true)
                }
            } else {
                if (sessionCount >= 3) {
                    return RatingState(true)
                }
            }
        }

        // This matches once more than 90 days have passed since the stored shown date.
        if (isDaysSince(days = 90, ratingDate)) {
            return RatingState(true)
        }

        // The tiers run from the strictest to the loosest, and each applies only while
        // attemptCount is below its level. For example, with attemptCount 2, meeting only the 10/5
        // tier fails its check of below 2, the 5/3 tier fails below 1, and the result is false.
        val shouldShowRegardless = meetsThreshold(30, 30)
        if (shouldShowRegardless && ratingSettings.attemptCount < 4) {
            return RatingState(true, 4)
        }

        val shouldShowRegardless2 = meetsThreshold(20, 10)
        if (shouldShowRegardless2 && ratingSettings.attemptCount < 3) {
            return RatingState(true, 3)
        }

        val shouldShowRegardless3 = meetsThreshold(10, 5)
        if (shouldShowRegardless3 && ratingSettings.attemptCount < 2) {
            return RatingState(true, 2)
        }

        val shouldShowRegardless4 = meetsThreshold(5, 3)
        if (shouldShowRegardless4 && ratingSettings.attemptCount < 1) {
            return RatingState(true, 1)
        }

        return RatingState(false)
    }

    private fun meetsThreshold(count: Int, days: Int): Boolean {
        // The launch count is measured from when the prompt was last shown; for example, with
        // shownLaunchNumber 12 and count 5, at least 17 launches are needed.
        return sessionCount >= count + shownLaunchNumber && isDaysSince(days, ratingDate)
    }

    companion object {

        private val InitialDelay = 15.seconds
        private val ReshowDelay = 3.minutes

        private fun isDaysSince(days: Int, comparedDate: Date): Boolean {
            val currDate = Date(System.currentTimeMillis())
            // Long arithmetic is required here: 90 days is 7,776,000,000 ms, which exceeds Int's
            // range.
            val daysMillis = days * 24L * 60L * 60L * 1000L

            // after() is strict, so the exact boundary instant does not count.
            return currDate.after(Date(comparedDate.time + daysMillis))
        }
    }
}
