/*
 * Returns the task that applies the request's defaults and ignores how the settings task ended, so
 * defaults are in place before fetching.
 */
package remoteconfig

import app.fetch.FetchRequest
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class SetDefaultsContinuation(
    private val remoteConfig: FirebaseRemoteConfig,
    private val settings: FetchRequest,
) : Continuation<Void, Task<Void>> {

    override fun then(task: Task<Void>): Task<Void> {
        return remoteConfig.setDefaultsAsync(settings.defaults)
    }
}
