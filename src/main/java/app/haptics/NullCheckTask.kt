/*
 * Queued task that reads the engine's strategy, discards it and swallows any exception.
 */
package app.haptics

internal class NullCheckTask(private val owner: FeedbackEngine) : Runnable {
    override fun run() {
        runCatching {
            owner.feedback.javaClass;
        }
    }
}
