/*
 * Marks the client timed out, then fires the timeout listener before the complete listener.
 */
package app.fetch

class TimeoutRunnable(
    val client: RequestClient,
    val request: FetchRequest
) : Runnable {
    override fun run() {
        client.isTimedOut = true
        request.timeoutListener.onTimeout()
        request.completeListener.onComplete()
    }
}
