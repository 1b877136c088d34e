/*
 * Default one-argument callback that only casts its argument to Activity.
 */
package app.activitylifecycle

import android.app.Activity

internal class ActivityNoOpLambda : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        p1 as Activity
    }
}
