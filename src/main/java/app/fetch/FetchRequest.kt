package app.fetch

import callbacks.CompleteListener
import callbacks.FailureListener
import callbacks.ResultCallback
import callbacks.TimeoutListener
import kotlin.time.Duration

/**
 * Carries the timeout value, while the delay before the timeout fires is set in FetchController.
 */
class FetchRequest(
    val timeout: Duration,
    val defaults: Map<String, Any>,
    val successListener: ResultCallback,
    val completeListener: CompleteListener,
    val failureListener: FailureListener,
    val timeoutListener: TimeoutListener
)
