/*
 * Queued task that enables the engine's vibration strategy and swallows any failure.
 */
package app.haptics

internal class EnableFeedbackTask(private val owner: FeedbackEngine) : Runnable {
    override fun run() {
        runCatching {
            owner.feedback.enabled = true
        }
    }
}
