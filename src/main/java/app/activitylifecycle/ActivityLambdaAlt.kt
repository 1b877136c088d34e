package app.activitylifecycle

import android.app.Activity
import androidx.lifecycle.LifecycleOwner

/**
 * Argument is only cast, never used; a type of 0 expects an Activity, any other value a LifecycleOwner, and
 * a mismatch throws ClassCastException.
 */
internal class ActivityLambdaAlt(val type: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        if (type == 0) {
            p1 as Activity
        } else {
            p1 as LifecycleOwner
        }
    }
}
