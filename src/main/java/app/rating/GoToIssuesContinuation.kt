/*
 * Logs that the issue-selection step is shown, then animates the rating card from its current size
 * to the size of the activity's content child while the two update listeners resize it and fade
 * its contents. The coroutine suspends until that animation ends, and only a normal end goes on to
 * open the feedback screen with the current rating and finish this screen without a transition.
 */
package app.rating

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.events.EventParam
import app.events.ParametrizedEvent
import app.feedback.FeedbackConfigProvider
import app.logging.logEvent
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun EmpowerRatingScreen.goToIssues(rating: Int) {
    logEvent(
        ParametrizedEvent(
            "RatingEmpowerSelectIssueShow",
            EventParam.of(rating, "rating"),
        )
    )
    val startHeight = rootView.height
    // The target height is that of the content frame's first child, so the card grows to fill the
    // screen's layout.
    val endHeight = ActivityCompat.requireViewById<ViewGroup>(this, android.R.id.content).getChildAt(0).height
    val animator = ValueAnimator.ofInt(startHeight, endHeight).apply {
        interpolator = FastOutSlowInInterpolator()
        addUpdateListener(RatingScreenUpdateListener(this@goToIssues))
        val baseWidth = rootView.width
        // The width delta is scaled by the animated fraction; for example, a base width of 600 and
        // a content width of 1080 give a range of 480.
        val range = ActivityCompat.requireViewById<ViewGroup>(this@goToIssues, android.R.id.content).getChildAt(0).width - baseWidth
        addUpdateListener(RatingWidthAnimatorListener(this@goToIssues, baseWidth, range))
        // The button is disabled before the animation starts and is not re-enabled here, because
        // the screen finishes afterwards.
        primaryButton.isEnabled = false
    }
    animator.start()

    // Suspends until the expand animation ends; a cancelled animation cancels the coroutine
    suspendCancellableCoroutine<Unit> { ctl ->
        ctl.invokeOnCancellation { animator.cancel() }
        animator.addListener(object : AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after onAnimationCancel as well, so this flag is what
            // tells the two endings apart.
            private var isNormalEnd = true

            override fun onAnimationCancel(animation: Animator) {
                isNormalEnd = false
            }

            override fun onAnimationEnd(animation: Animator) {
                animation.removeListener(this)
                // The coroutine may already be cancelled; cancelling it cancels the animator,
                // which then reaches this callback.
                if (ctl.isActive) {
                    if (isNormalEnd) {
                        ctl.resume(Unit)
                    } else {
                        ctl.cancel()
                    }
                }
            }
        })
    }

    val currentFeedbackConfig =
        (application as FeedbackConfigProvider).feedbackConfig
    // The feedback screen opens with the app's feedback settings and the rating just given.
    val newFeedbackConfig = currentFeedbackConfig.copy(rating = currentRating)
    FeedbackActivity.start(this@goToIssues, newFeedbackConfig)
    // Passing zero for both animations suppresses the activity switch animation, since the card
    // already fills the screen.
    overridePendingTransition(0, 0)
    finish()
}
