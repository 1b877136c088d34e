package app.fetch

import callbacks.ResultCallback
import java.util.concurrent.Executor
import remoteconfig.RemoteConfigValues

class SuccessDispatcher(
    val client: RequestClient,
    val callbackExecutor: Executor,
    val successListener: ResultCallback?
) : ResultCallback {
    override fun onResult(remoteConfigValues: RemoteConfigValues) {
        // A result in time cancels the pending timeout before it is handed on.
        client.mainHandler.removeCallbacksAndMessages(null)
        callbackExecutor.execute {
            successListener?.onResult(remoteConfigValues)
        }
    }
}
