/*
 * resetAlpha cancels animations and sets alpha to 0; fadeIn decelerates alpha to 1 over 500 ms.
 */
package ui

import android.view.View
import android.view.animation.DecelerateInterpolator

internal val fadeInterpolator = DecelerateInterpolator(1.5f)

fun View.fadeIn() {
    animate().alpha(1f).setDuration(500).setInterpolator(fadeInterpolator).start()
}

fun View.resetAlpha() {
    clearAnimation()
    animate().cancel()
    alpha = 0f
}
