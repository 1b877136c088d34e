/*
 * Sets up a spring animation for a title view, built by PageMapper from a PlanSupplier and an
 * AnimationValueListener bound to this object, and records the title's starting translationY.
 */
package app.subscription.ui

import android.view.View
import pages.PageMapper

internal class TitleSpringAnimator(val title: View) {
    val springAnimation: o2.f_2
    /**
     * Read once at construction, so later movement of the title does not change it.
     */
    val originalY = title.translationY
    var currentY = 0f

    init {
        springAnimation = PageMapper.createSpringAnimation(
            PlanSupplier(
                this,
                0
            ),
            AnimationValueListener(this)
        )
        springAnimation.apply {
            if (z == null) {
                z = o2.g_2()
            }
            z.apply {
                a()
                b(1500f)
            }
            i = 0.01f
            b(TranslationAnimationListener(this@TitleSpringAnimator))
        }
    }
}
