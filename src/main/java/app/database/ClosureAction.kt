/*
 * Callback whose invoke branches on kind: 0 closes target's h when it is non-null, and any other
 * value builds a TRANSLATION_Y spring for a CameraControlsView target.
 */
package app.database

import androidx.room.c_2
import animation.DynamicAnimation
import animationutils.SpringAnimations
import app.camera2.AnimationUpdateListener
import app.camera2.CameraControlsView
import callbacks.Callback2

public class ClosureAction(@JvmField public val target: Any, @JvmField public val kind: Int) : Callback2 {
    public override fun invoke(): Any {
        when (kind) {
        0 -> {
        (target as c_2).h?.close()
        return Unit
    }
        else -> {
        val DEFAULT_FLAGS = CameraControlsView.DEFAULT_FLAGS
        val property = DynamicAnimation.TRANSLATION_Y
        val view = target as CameraControlsView
        // The listener is bound to the same view before the spring is returned.
        return SpringAnimations.createSpring(view, property).also { it.addUpdateListener(AnimationUpdateListener(view)) }
    }
    }
    }
}
