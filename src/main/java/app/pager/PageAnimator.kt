/*
 * Animates a ViewPager2 toward a page by scrolling its inner RecyclerView in per-frame steps over
 * 600 ms, then sets that page as current when the animation ends.
 */
package app.pager

import android.animation.ValueAnimator
import android.view.animation.PathInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

object PageAnimator {

    @JvmStatic
    fun animateToPage(pager: ViewPager2, position: Int, itemSize: Int) {
        val interpolator = PathInterpolator(0.8f, 0.0f, 0.35f, 1.0f)
        // For example, going from page 1 to page 3 with itemSize 1080 gives 2160 px, and moving
        // backward gives a negative distance.
        val animatedValue = (position - pager.currentItem) * itemSize
        val animator = ValueAnimator.ofInt(0, animatedValue)
        val offsetHolder = Ref.IntRef()
        val childAt = pager.getChildAt(0)
        animator.addUpdateListener(
            ScrollUpdateListener(
                offsetHolder,
                childAt as? RecyclerView
            )
        )
        animator.addListener(PageAnimatorListener(pager, position))
        animator.interpolator = interpolator
        animator.duration = 600L
        animator.start()
    }
}
