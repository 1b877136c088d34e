/*
 * A callback chosen by kind. For any kind other than 0, it takes an Activity and, if that activity
 * is a Hilt-generated FragmentActivity, drops the fragment host's reference to it.
 */
package app.lifecycle

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.platform.FragmentHost
import dagger.hilt.EntryPoints
import dagger.hilt.internal.GeneratedComponentManager

class ActivityCleanupCallback(
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(target: Any) {
        when (kind) {
            0 -> target as LifecycleOwner
            else -> {
                val activity = target as Activity
                // Releases the held activity reference when it is this activity
                if (activity is FragmentActivity && activity is GeneratedComponentManager<*>) {
                    val holder = EntryPoints.get(activity, FragmentHost.FragmentHostProvider::class.java).getHost()
                    // The identity check leaves the reference alone when the host already holds a
                    // different activity.
                    if (holder.activity === activity) {
                        holder.activity = null
                    }
                }
            }
        }
    }
}
