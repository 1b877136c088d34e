/*
 * Forwards each animation frame's state values to the given button's onAnimationFrame by
 * delegating the function type to a bound reference.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view

internal class AnimationFrameHandler(
    private val receiver: PriceButton
) : (PriceButton.StateAnimation.StateValues) -> Unit by receiver::onAnimationFrame
