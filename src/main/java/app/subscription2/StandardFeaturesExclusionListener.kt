/*
 * After the first layout pass, excludes the whole area of the pager's first child, when it is a
 * RecyclerView, from system gestures so swipes there reach the carousel. The listener removes
 * itself first, so later layouts do nothing.
 */
package app.subscription2

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewStandardFeaturesCarouselBinding

class StandardFeaturesExclusionListener(
    private val view: View,
    private val binding: ViewStandardFeaturesCarouselBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        binding.pagerView.children
            .firstOrNull().let { it as? RecyclerView }
            ?.apply { setSystemGestureExclusionRects(listOf(Rect(0, 0, width, height))) }
    }
}
