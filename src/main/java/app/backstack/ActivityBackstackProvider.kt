package app.backstack

import Db.d_2
import android.app.Activity
import com.zhuinden.simplestack.Backstack

class ActivityBackstackProvider(
    val activityProvider: d_2<Activity>,
) : d_2<Backstack> {

    override fun get(): Backstack {
        // Looks the backstack up on every call, so it always comes from the current activity.
        return findBackstack(activityProvider.get())
    }

    companion object {

        @JvmStatic
        fun findBackstack(activity: Activity): Backstack {
            val fragmentHost = pb.g_2.a(activity).fragmentManager.let {
                // The cast throws when no fragment with this tag is attached.
                it.findFragmentByTag("NAVIGATOR_BACKSTACK_HOST") as pb.a_2
            }
            return fragmentHost.h
        }
    }
}
