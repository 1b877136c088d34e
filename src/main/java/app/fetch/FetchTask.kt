package app.fetch

/**
 * Starts the client's fetch for the request on the thread that runs this task.
 */
class FetchTask(
    val kind: Int,
    val client: RequestClient,
    val request: FetchRequest
) : Runnable {
    override fun run() {
        client.dispatch(request)
    }
}
