package color

import androidx.fragment.app.X_2
import clamp.clampDouble
import os.Cancellation

/**
 * As a transform, it runs the ClampedTransform's inner transform and clamps the result between its
 * minValue and maxValue; as a cancel listener, it calls a() on the target.
 */
class ForwardingTransform constructor(target: Any) : DoubleTransform, Cancellation.OnCancelListener {

    @JvmField
    val target = target

    override fun onCancel() {
        (target as X_2.c_2).a()
    }

    override fun transform(v: Double): Double {
        val target = target as ClampedTransform
        val result = target.innerTransform.transform(v)
        return clampDouble(result, target.minValue, target.maxValue)
    }
}
