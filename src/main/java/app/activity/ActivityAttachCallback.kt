/*
 * For a FragmentActivity that is also a Hilt generated component manager, fetches the FragmentHost
 * through its entry point and sets the host's activity to it; other activities and the bundle are
 * ignored.
 */
package app.activity

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.platform.FragmentHost
import dagger.hilt.EntryPoints
import dagger.hilt.internal.GeneratedComponentManager

class ActivityAttachCallback : (Activity, Bundle?) -> Unit {
    override fun invoke(activity: Activity, bundle: Bundle?) {
        if (activity is FragmentActivity && activity is GeneratedComponentManager<*>) {
            EntryPoints.get(activity, FragmentHost.FragmentHostProvider::class.java).getHost().activity = activity
        }
    }
}
