/*
 * Records that the user chose to rate, then, if the configured store intent resolves, stamps the
 * store time mark, logs the store-open event and launches the store. In every case it then emits
 * RatingFinishedEvent and finishes the screen with RESULT_OK. One second after the launch, a
 * posted DelayedStoreOpener registers OpenStoreCallback on the process lifecycle through
 * addOneshotStartObserver. That callback turns the mark into the time spent in the store and logs
 * it with the rating. The mark is set before the opener is posted, so it is already in place when
 * the callback reads it.
 */
package com.zenrolio.foundation.android.userinteraction.rating

import analytics.Analytics2
import android.app.Activity
import android.content.Context
import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import event.bus.EventBus
import app.events.EventParam
import app.events.ParametrizedEvent
import kotlinx.coroutines.delay
import app.lifecycle.addOneshotStartObserver
import app.logging.logEvent
import rating.RatingFinishedEvent
import ratinganalytics.RatingAnalytics
import ratinganalytics.RatingAnalytics.RatingAction
import ratingevents.RatingEvents
import app.traffic.BackgroundTrafficLog

private class DelayedStoreOpener(
    private val screen: EmpowerRatingScreen,
    private val rating: Int
) : Runnable {
    /**
     * Runs on the screen's main looper, and only after the 1000 ms delay, by which point openStore
     * has already called startActivity.
     */
    override fun run() = ProcessLifecycleOwner.get().lifecycle
        .addOneshotStartObserver(OpenStoreCallback(screen, rating))
}

private class OpenStoreCallback(
    private val screen: EmpowerRatingScreen,
    private val rating: Int
) : (LifecycleOwner) -> Unit {
    override fun invoke(owner: LifecycleOwner) {
        BackgroundTrafficLog.getInstance().recordUnknownBackgroundTraffic()
        val ratingSettings = screen.ratingState
        // Turns the stored store time mark into the time spent in the store
        EmpowerRatingScreen.saveStoreTime(ratingSettings)
        logEvent(RatingEvents.createStoreTimeEvent(rating, ratingSettings.storeTime))
    }
}

suspend fun openStore(
    screen: EmpowerRatingScreen,
    context: Context,
    prevRating: Int,
    rating: Int
) {
    screen.ratingState.also {
        it.userChoice = true
        Analytics2.getInstance().getLogger().setCustomDimension("app_rated", "true")
    }

    // If the intent resolves to no activity, nothing store-related happens. userChoice still stays
    // true, and the screen still finishes with RESULT_OK.
    delay(200L)
    if (screen.config.intent.resolveActivity(context.packageManager) != null) {
        screen.ratingState.storeTimeMark = System.currentTimeMillis()
        BackgroundTrafficLog.getInstance().recordUnknownBackgroundTraffic()
        val delayedStoreHandler = Handler(screen.mainLooper)
        delayedStoreHandler.postDelayed(DelayedStoreOpener(screen, rating), 1000L)
        val currentRating = screen.currentRating
        val showsCount = screen.ratingState.getShowsCount().toString()
        logEvent(
            ParametrizedEvent(
                "RatingEmpowerStoreOpen",
                EventParam.of(currentRating, "rating"),
                EventParam("iteration", showsCount),
                EventParam.of(prevRating, "prev_rating")
            )
        )
        RatingAnalytics.sendAction(RatingAction.GoToAppStore)
        context.startActivity(screen.config.intent)
    }

    EventBus.emit(RatingFinishedEvent)
    screen.setResult(Activity.RESULT_OK)
    screen.finish()
}
