package app.fetch

import callbacks.FailureListener

/**
 * Hands a failure to its listener on the thread that runs this task; a null listener ignores it.
 */
class FailureTask(
    val kind: Int,
    val failureListener: FailureListener?,
    val exception: Exception
) : Runnable {
    override fun run() {
        failureListener?.onFailure(exception)
    }
}
