/*
 * Adapts several unrelated callbacks to one single-argument function. The constructor's kind picks
 * a branch, and that branch casts target and value to the types it expects, so a mismatched pair
 * throws ClassCastException.
 */
package app.subscription.ui

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.zenrolio.pdfscanner.feature.filters.widget.filter.FilterSelectorView
import app.keyboard.resize.ActivityViewHolder
import app.keyboard.resize.KeyboardVisibilityChanged
import keyboard.animator
import products.ProductSlot
import tc.f_2
import u2.b_2

// kind selects which of the wrapped actions runs on target
internal class ActionHandler(
    private val target: Any,
    private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 forwards the slot to the target's purchase callback and returns Unit, so
                // every branch yields a value.
                val slot = value as ProductSlot
                (target as PricesComponent).onPurchaseClick?.invoke(slot)
                Unit
            }
            // Kind 1 passes the float to FilterSelectorView's spring-update handler and returns
            // that call's result.
            1 -> FilterSelectorView.onSpringUpdate( target as FilterSelectorView, value as Float)
            2 -> {
                val holder1 = target as ActivityViewHolder
                val event = value as KeyboardVisibilityChanged
                val contentView = holder1.contentView

                with(contentView) {
                    val lp = layoutParams as ViewGroup.LayoutParams
                    // Pinning the height to its pre-resize value first makes the animation start
                    // where the content was, for example shrinking from 1200 px to 800 px, instead
                    // of jumping.
                    lp.height = event.contentHeightBeforeResize
                    layoutParams = lp

                    // Any running height animation is cancelled so two animators never write the
                    // same layoutParams.
                    animator.cancel()
                    animator = ValueAnimator.ofInt(event.contentHeightBeforeResize, event.contentHeight).apply {
                        interpolator = b_2()
                        duration = 300L
                        addUpdateListener { updateEvent ->
                            val params = contentView.layoutParams
                            params.height = updateEvent.animatedValue as Int
                            contentView.layoutParams = params
                        }
                    }
                    animator.start()
                }
            }

            else -> {
                // Every kind other than 0, 1 and 2 lands here and returns the string "f[index]:
                // g[index].a()"; an index out of range throws.
                val holder = target as f_2
                val index = value as Int

                "${holder.f[index]}: ${holder.g[index].a()}"
            }
        }
    }
}
