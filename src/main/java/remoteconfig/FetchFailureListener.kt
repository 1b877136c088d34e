/*
 * Always logs the error as a warning, then passes it on to the request's failure listener only if
 * the client has not timed out.
 */
package remoteconfig

import app.fetch.FetchRequest
import com.google.android.gms.tasks.OnFailureListener
import app.logging.getLogger

class FetchFailureListener(
    private val client: RemoteConfigClient,
    private val callback: FetchRequest,
) : OnFailureListener {

    override fun onFailure(error: Exception) {
        getLogger().logWarning("Failed to get Firebase config (task)", error)
        if (!client.isTimedOut) {
            callback.failureListener.onFailure(error)
        }
    }
}
