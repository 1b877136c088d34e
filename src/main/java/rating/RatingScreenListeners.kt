package rating

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.lifecycle.lifecycleScope
import app.rating.goToIssues
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import com.zenrolio.foundation.android.userinteraction.rating.openStore
import com.zenrolio.foundation.android.userinteraction.rating.view.StarView
import kotlinx.coroutines.launch

/** Sent on the event bus when the rating screen ends. */
object RatingFinishedEvent

/** The back arrow: leaves the screen with its exit animation. */
class BackClickListener(private val screen: EmpowerRatingScreen) : View.OnClickListener {
    override fun onClick(view: View) {
        screen.animateOut()
    }
}

/** The close button: leaves the screen with its exit animation. */
class ImageClickListener(private val screen: EmpowerRatingScreen) : View.OnClickListener {
    override fun onClick(view: View) {
        screen.animateOut()
    }
}

/**
 * The main button: five stars go to the store page, fewer stars to the feedback screen.
 */
class PrimaryClickListener(private val screen: EmpowerRatingScreen) : View.OnClickListener {
    override fun onClick(view: View) {
        val rating = screen.currentRating
        val prevRating = screen.ratingState.rating
        screen.lifecycleScope.launch {
            if (rating == 5) {
                openStore(screen, screen, prevRating, rating)
            } else {
                screen.goToIssues(rating)
            }
        }
    }
}

/** The second button, shown when the config names one: it closes the screen. */
class SecondaryClickListener(private val screen: EmpowerRatingScreen, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        screen.animateOut()
    }
}

/** A star: its position (1 to 5) becomes the rating, and the screen shows that rating's state. */
class StarClickListener(private val screen: EmpowerRatingScreen, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        screen.currentRating = screen.starViews.indexOfFirst { it === view } + 1
        screen.primaryButton.isEnabled = true
        screen.showRatingState()
    }
}

/** Colours a chosen star once it is laid out: gold for five stars, orange otherwise. */
class StarPostRunnable(
    private val star: StarView,
    private val screen: EmpowerRatingScreen,
    private val kind: Int,
) : Runnable {
    override fun run() {
        star.setColorFilter(if (screen.currentRating == 5) screen.secondaryColor else screen.primaryColor)
    }
}

/** Ends the screen when the dialog's slide-out animation ends. */
class AnimateOutCallback(
    private val screen: EmpowerRatingScreen,
    private val kind: Int,
) : DynamicAnimation.OnAnimationEndListener {
    override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
        screen.finish()
        screen.overridePendingTransition(0, 0)
    }
}

/** Forgets the intro animation's job when it ends. */
class RatingCompletionHandler(
    private val screen: EmpowerRatingScreen,
    private val kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        screen.ratingJob = null
    }
}

/** What the user did on the rating screen, as stored under RATING_USER_CHOICE. */
enum class RatingUserChoice(val value: Int) {
    NONE(0),
    RATE_APP(1),
}
