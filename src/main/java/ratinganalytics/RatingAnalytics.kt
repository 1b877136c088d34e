package ratinganalytics

import app.events.EventParam
import app.events.ParametrizedEvent
import app.logging.logEvent

/** Reports what the user did on the rating screen. */
object RatingAnalytics {

    enum class RatingAction {
        GoToAppStore,
    }

    @JvmStatic
    fun sendAction(action: RatingAction) {
        logEvent(ParametrizedEvent("RatingAction", EventParam("action", action.name)))
    }
}
