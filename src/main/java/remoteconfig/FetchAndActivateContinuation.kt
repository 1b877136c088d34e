/*
 * Returns Remote Config's fetchAndActivate task and ignores how the preceding task ended, so the
 * chain then carries a Boolean result.
 */
package remoteconfig

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FetchAndActivateContinuation(
    private val remoteConfig: FirebaseRemoteConfig,
) : Continuation<Void, Task<Boolean>> {

    override fun then(task: Task<Void>): Task<Boolean> {
        return remoteConfig.fetchAndActivate()
    }
}
