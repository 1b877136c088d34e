/*
 * Turns the animator's running int total into horizontal scrolls by the change since the last
 * frame, so values 300 then 500 scroll 200 px.
 */
package app.pager

import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class ScrollUpdateListener(
    val offsetHolder: Ref.IntRef,
    val recyclerView: RecyclerView?,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.getAnimatedValue() as Int
        val dx = (value - offsetHolder.element).toFloat()
        recyclerView?.scrollBy(dx.toInt(), 0)
        offsetHolder.element = value
    }
}
