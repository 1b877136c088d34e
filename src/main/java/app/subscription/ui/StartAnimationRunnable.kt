/*
 * A delayed task that starts one purchase-button pulse by launching the component's
 * animatePurchaseButton in the lifecycle scope of the view's tree owner, so the pulse ends with
 * that lifecycle.
 */
package app.subscription.ui

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class StartAnimationRunnable(
    private val view: View,
    private val list: List<Pair<Float, Float>>,
    private val component: PricesComponent
) : Runnable {
    override fun run() {
        with(view) {
            // A detached view or a missing owner simply drops this run, which ends the repeating
            // loop.
            if (!isAttachedToWindow) {
                return@with
            }
            val owner = findViewTreeLifecycleOwner() ?: return@with
            owner.lifecycleScope.launch {
                component.animatePurchaseButton(list, view)
            }
        }
    }
}
