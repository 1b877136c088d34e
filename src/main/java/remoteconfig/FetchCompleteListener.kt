/*
 * Passes the end of a Remote Config fetch chain to the request's complete listener, unless the
 * client has already timed out.
 */
package remoteconfig

import app.fetch.FetchRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class FetchCompleteListener(
    private val client: RemoteConfigClient,
    private val callback: FetchRequest,
) : OnCompleteListener<Boolean> {

    override fun onComplete(task: Task<Boolean>) {
        if (!client.isTimedOut) {
            callback.completeListener.onComplete()
        }
    }
}
