/*
 * Blocks on the future, then reports the outcome once: onSuccess with the value, or onFailure with
 * the error.
 */
package ui

import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

class FutureCallbackRunnable<V>(
    private val future: Future<V>,
    private val callback: ResultCallback<in V>,
) : Runnable {

    override fun run() {
        val result: V
        try {
            result = future.get()
        } catch (e: ExecutionException) {
            // Reports the wrapped cause when there is one, so the callback sees the task's own
            // exception.
            val cause = e.cause
            if (cause == null) {
                callback.onFailure(e)
            } else {
                callback.onFailure(cause)
            }
            return
        } catch (error: Throwable) {
            callback.onFailure(error)
            return
        }
        callback.onSuccess(result)
    }
}
