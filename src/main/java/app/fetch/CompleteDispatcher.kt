/*
 * Forwards completion to the wrapped listener on the callback executor; with a null listener the
 * queued task does nothing.
 */
package app.fetch

import callbacks.CompleteListener
import java.util.concurrent.Executor

class CompleteDispatcher(
    val client: RequestClient,
    val callbackExecutor: Executor,
    val completeListener: CompleteListener?
) : CompleteListener {
    override fun onComplete() {
        callbackExecutor.execute {
            completeListener?.onComplete()
        }
    }
}
