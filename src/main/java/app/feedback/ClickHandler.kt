/*
 * Routes a click to one of two screens chosen by kind: kind 0 gives click feedback on a
 * FeedbackActivity and navigates back, and kind 1 turns a tapped star on an EmpowerRatingScreen
 * into a rating. The target must be of the type its kind casts to, otherwise the cast throws a
 * ClassCastException.
 */
package app.feedback

import android.view.KeyEvent
import android.view.View
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen

class ClickHandler(private val target: KeyEvent.Callback, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as FeedbackActivity
                activity.clickFeedback.perform()
                activity.navigateBack()
            }

            1 -> {
                val screen = target as EmpowerRatingScreen
                screen.clickFeedback.perform()
                // Star views are ordered, so the rating is the clicked star's 1-based position
                val rating = screen.starViews.indexOf(view) + 1
                // Stars are redrawn only when the rating changes. A view not found in starViews
                // gives indexOf -1 and so a rating of 0.
                if (screen.selectedRating != rating) {
                    screen.selectedRating = rating
                    screen.updateStars()
                }
                screen.rateButton.isEnabled = true
            }

            else -> com.vungle.ads.internal.ui.view.n_2.a(target as com.vungle.ads.internal.ui.view.n_2, view)
        }
    }
}
