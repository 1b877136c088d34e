/*
 * Cancels anything pending on the client's main handler, including a queued timeout, then runs a
 * FailureTask for the exception on the callback executor.
 */
package app.fetch

import callbacks.FailureListener

class FailureDispatcher(
    val client: RequestClient,
    val callbackExecutor: java.util.concurrent.Executor,
    val failureListener: FailureListener?
) : FailureListener {

    override fun onFailure(exception: Exception) {
        client.mainHandler.removeCallbacksAndMessages(null)

        callbackExecutor.execute(
            FailureTask(0,
            failureListener,
            exception
        ))
    }
}
