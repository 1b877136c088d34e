/*
 * One-argument callback that only casts its argument to Activity, doing nothing else.
 */
package app.activitylifecycle

import android.app.Activity

class ActivityCheckLambda : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        p1 as Activity
    }
}
