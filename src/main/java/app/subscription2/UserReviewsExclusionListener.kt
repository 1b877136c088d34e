/*
 * After the first layout pass, and only then since it removes itself, excludes the full bounds of
 * the review pager's first child, when it is a RecyclerView, from system gestures, so swipes over
 * the reviews stay with the carousel.
 */
package app.subscription2

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewUserReviewsBinding

class UserReviewsExclusionListener(
    private val view: View,
    private val binding: ViewUserReviewsBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        binding.pager.children
            .firstOrNull().let { it as? RecyclerView }
            ?.apply { setSystemGestureExclusionRects(listOf(Rect(0, 0, width, height))) }
    }
}
