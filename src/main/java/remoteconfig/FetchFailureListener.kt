package remoteconfig

import app.fetch.FetchRequest
import com.google.android.gms.tasks.OnFailureListener
import reporting.Reporting

class FetchFailureListener(
    private val client: RemoteConfigClient,
    private val callback: FetchRequest,
) : OnFailureListener {

    /**
     * The error is always logged, but the caller hears of it only before timeout.
     */
    override fun onFailure(error: Exception) {
        Reporting.getInstance().getErrorLogger().logError("Failed to get Firebase config (task)", error)
        if (!client.isTimedOut) {
            callback.failureCallback.onFailure(error)
        }
    }
}
