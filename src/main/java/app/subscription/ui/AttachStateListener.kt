/*
 * Waits for the prices view to attach, then builds an ElevationAnimator for the parent of the
 * binding's root layout and hands it to the component.
 */
package app.subscription.ui

import android.view.View
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ComponentPricesBinding
import app.subscription2.ElevationAnimator

internal class AttachStateListener(
    private val view: View,
    private val binding: ComponentPricesBinding,
    private val component: PricesComponent
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // Removing itself first makes this run once per registration.
        this.view.removeOnAttachStateChangeListener(this)
        // Without a View parent no animator is built, and the component's elevationAnimator keeps
        // its old value.
        val elevatedView = binding.rootLayout.parent as? View ?: return
        val elevationAnimator = ElevationAnimator(elevatedView, 8f)
        if (component.isAnimationEnabled) {
            val springAnimation = elevationAnimator.spring
            with(springAnimation) {
                // With animation enabled, the spring is set to 1 and skipped to the end, so the
                // block starts raised without visible motion.
                animateToFinalPosition(1f)
                skipToEnd()
            }
        }
        component.elevationAnimator = elevationAnimator
    }

    override fun onViewDetachedFromWindow(view: View) {
    }
}
