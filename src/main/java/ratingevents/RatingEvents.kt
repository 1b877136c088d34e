package ratingevents

import app.events.EventParam
import app.events.ParametrizedEvent

/** Analytics events of the rating screen. */
object RatingEvents {

    /** The rating screen was shown; iteration counts earlier showings. */
    @JvmStatic
    fun createShowEvent(rating: Int, iteration: String): ParametrizedEvent =
        ParametrizedEvent("RatingEmpowerShow", EventParam.of(rating, "rating"), EventParam("iteration", iteration))

    /** The user came back from the store page after timeMillis. */
    @JvmStatic
    fun createStoreTimeEvent(rating: Int, timeMillis: Long): ParametrizedEvent =
        ParametrizedEvent("RatingEmpowerStoreTime", EventParam.of(rating, "rating"), EventParam("time", timeMillis.toString()))
}
