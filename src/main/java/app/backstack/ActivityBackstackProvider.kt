/*
 * Supplies the simple-stack Backstack for injection: each get() asks the activity provider for the
 * current Activity and reads the backstack its Navigator holds.
 */
package app.backstack

import android.app.Activity
import com.zhuinden.simplestack.Backstack
import com.zhuinden.simplestack.navigator.Navigator
import javax.inject.Provider

class ActivityBackstackProvider(
    val activityProvider: Provider<Activity>,
) : Provider<Backstack> {

    override fun get(): Backstack {
        return findBackstack(activityProvider.get())
    }

    companion object {

        @JvmStatic
        fun findBackstack(activity: Activity): Backstack {
            // Throws when the navigator was never installed in this activity.
            return Navigator.getBackstack(activity)
        }
    }
}
