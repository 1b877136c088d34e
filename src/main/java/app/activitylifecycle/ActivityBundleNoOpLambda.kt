/*
 * Callback for activity-and-bundle events that only casts both arguments; a null or mismatched
 * argument throws.
 */
package app.activitylifecycle

import android.app.Activity
import android.os.Bundle

internal class ActivityBundleNoOpLambda : Function2<Any?, Any?, Unit> {
    override fun invoke(activityObj: Any?, bundleObj: Any?) {
        val activity = activityObj as Activity
        val bundle = bundleObj as Bundle
    }
}
