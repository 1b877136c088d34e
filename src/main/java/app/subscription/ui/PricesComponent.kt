package app.subscription.ui

import app.ui.DeferredAction
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import app.subscription.SubscriptionCallbacks
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ComponentPricesBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import app.subscription2.ElevationAnimator
import kotlinx.coroutines.suspendCancellableCoroutine
import app.subscription.FiltersCallbacks
import screen.PurchaseScope
import app.camera.widget.LazyThunkLambda
import app.crop.ui.BottomBarAction
import app.crop.ui.ToolbarAction
import kotlin.time.Duration.Companion.seconds

internal class PricesComponent(val config: SubscriptionConfig) {
    var binding: ComponentPricesBinding? = null

    var listener: SubscriptionCallbacks? = null

    /**
     * This throws when there is no binding, so read it only while attached.
     */
    val context: Context
        get() = binding?.rootLayout?.context
            ?: error("Component is not attached")

    var scope: PurchaseScope? = null

    var imageLoader: DeferredAction? = null

    var onPurchaseClick: FiltersCallbacks? = null

    var elevationAnimator: ElevationAnimator? = null

    var isAnimationEnabled: Boolean = false

    private val layoutSpec by lazy(LazyThreadSafetyMode.NONE, ToolbarAction(1))
    private val iconSpec by lazy(LazyThreadSafetyMode.NONE, BottomBarAction(1))
    private val purchaseSpec by lazy(LazyThreadSafetyMode.NONE, LazyThunkLambda(this, 2))

    /**
     * Each pair runs as a 140 ms from/to scale step, one after another. After the last step the
     * whole cycle is scheduled again.
     */
    internal suspend fun animatePurchaseButton(
        scaleValues: List<Pair<Float, Float>>,
        target: View
    ) {
        for (keyValue in scaleValues) {
            val scaleAnimator = ValueAnimator.ofInt(0, 1).apply {
                duration = 140
                addUpdateListener(ScaleAnimatorListener(target, keyValue.first, keyValue.second - keyValue.first))
            }

            scaleAnimator.start()

            // This suspends until the step ends. Cancelling the coroutine cancels the animator,
            // and a cancelled animator cancels the coroutine, which ends the loop.
            suspendCancellableCoroutine { continuation ->
                continuation.invokeOnCancellation(CancelAnimatorOnError(scaleAnimator))
                scaleAnimator.addListener(AnimatorEndListener(continuation))
            }
        }
        startPurchaseButtonAnimation(target)
    }

    fun startPurchaseButtonAnimation(target: View) {
        // zipWithNext gives four steps: 1 to 0.96, 0.96 to 1.04, 1.04 to 0.98, 0.98 to 1.
        val scalePairs = listOf(1f, 0.96f, 1.04f, 0.98f, 1f).zipWithNext()

        // Every cycle starts after a 2000 ms wait.
        val delayMs = 2.seconds.inWholeMilliseconds

        target.postDelayed(
            StartAnimationRunnable(target, scalePairs, this),
            delayMs
        )
    }
}
