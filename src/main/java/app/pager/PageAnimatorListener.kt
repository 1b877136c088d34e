package app.pager

import android.animation.Animator
import androidx.viewpager2.widget.ViewPager2

class PageAnimatorListener(
    val pager: ViewPager2,
    val position: Int,
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {}

    /**
     * Also reached after a cancel, because cancelling an Android animator ends it too.
     */
    override fun onAnimationEnd(animation: Animator) {
        pager.setCurrentItem(position, true)
        // A merged follow-up runnable (app.common.PagerRunnable, kind 1) was posted here; that
        // class is not part of the sources, so the page change above is the whole end action.
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
