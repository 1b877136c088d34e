package app.pager

import android.animation.Animator
import androidx.viewpager2.widget.ViewPager2
import app.common.PagerRunnable

class PageAnimatorListener(
    val pager: ViewPager2,
    val position: Int,
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {}

    /**
     * Also reached after a cancel, because cancelling an Android animator ends it too.
     */
    override fun onAnimationEnd(animation: Animator) {
        pager.e(position, true)
        pager.post(PagerRunnable(pager, 1))
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
