/*
 * Keeps rating-screen state as typed entries in a key-value store, with one constant key per
 * property. Every getter reads the store on each access, so nothing is cached in this object.
 * Missing keys yield 0 or false, except shownDate, which falls back to the current time.
 */
package app.rating

import java.util.Date
import app.config.KeyValueStore
import app.settings.SettingsStoreAdapter
import rating.RatingUserChoice

class RatingStateStore(scope: String? = null) : RatingSettings {

    /**
     * A null scope uses KeyValueStore directly, and a non-null scope wraps it in
     * SettingsStoreAdapter. Because the field is typed KeyValueStore, the adapter has to be one
     * too.
     */
    val store: KeyValueStore = if (scope != null) {
        SettingsStoreAdapter(KeyValueStore(), scope)
    } else {
        KeyValueStore()
    }

    override val shownLaunchNumber: Int
        get() = store.getInt(KEY_RATING_SHOWN_LAUNCH_NUMBER, DEFAULT_VALUE)

    override val attemptCount: Int
        get() = store.getInt(KEY_RATING_ATTEMPT, DEFAULT_VALUE)

    override val isScreenDisplayed: Boolean
        get() = store.getBoolean(KEY_RATING_SCREEN_DISPLAYED, DEFAULT_BOOLEAN_VALUE)

    override val storeTime: Long
        get() = store.getLongValue(KEY_RATING_STORE_TIME, 0L)

    override val shownDate: Date
        get() {
            // With no saved date, each read returns the current time instead of a fixed value, so
            // two reads before any write differ.
            val timeInMilis = store.getLongValue(KEY_RATING_SHOWN_DATE, System.currentTimeMillis())
            return Date(timeInMilis)
        }

    override val rating: Int
        get() = store.getInt(KEY_RATING_VALUE, DEFAULT_VALUE)

    /**
     * True once the user chose to rate the app (RatingUserChoice.RATE_APP); false writes NONE.
     */
    var userChoice: Boolean
        get() = store.getInt(KEY_RATING_USER_CHOICE, RatingUserChoice.NONE.value) == RatingUserChoice.RATE_APP.value
        set(value) {
            // Only RATE_APP or NONE is ever written here, and any other stored value reads back as
            // false.
            val choice = if (value) RatingUserChoice.RATE_APP else RatingUserChoice.NONE
            store.putInt(KEY_RATING_USER_CHOICE, choice.value)
        }

    /**
     * The time the store was opened from the rating screen; EmpowerRatingScreen.saveStoreTime
     * turns it into the store time and removes it. 0 while no mark is stored.
     */
    var storeTimeMark: Long
        get() = store.getLongValue(KEY_RATING_STORE_TIME_MARK, 0L)
        set(value) {
            store.putLong(KEY_RATING_STORE_TIME_MARK, value)
        }

    /**
     * How many times the rating screen was shown.
     */
    fun getShowsCount(): Int = store.getInt(KEY_RATING_SHOW_COUNT, DEFAULT_VALUE)

    companion object {
        private const val KEY_RATING_SCREEN_DISPLAYED = "RATING_SCREEN_DISPLAYED"
        private const val KEY_RATING_VALUE = "RATING_VALUE"
        private const val KEY_RATING_ATTEMPT = "RATING_ATTEMPT"
        private const val KEY_RATING_STORE_TIME = "RATING_STORE_TIME"
        private const val KEY_RATING_SHOWN_DATE = "RATING_SHOWN_DATE"
        private const val KEY_RATING_SHOWN_LAUNCH_NUMBER = "RATING_SHOWN_LAUNCH_NUMBER"
        private const val KEY_RATING_USER_CHOICE = "RATING_USER_CHOICE"
        private const val KEY_RATING_STORE_TIME_MARK = "RATING_STORE_TIME_MARK"
        private const val KEY_RATING_SHOW_COUNT = "RATING_SHOW_COUNT"

        // A stored 0 and a missing key read the same for counts, rating and launch number.
        private const val DEFAULT_VALUE = 0
        private const val DEFAULT_BOOLEAN_VALUE = false
    }
}
