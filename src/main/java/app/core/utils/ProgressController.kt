package app.core.utils

import kotlinx.coroutines.flow.filter

class ProgressController : ProgressCounter2 {
    /**
     * The total number of operations.
     */
    override val count: Int
        get() = progress.count

    // Skips the initial zero so collectors only see real progress.
    override val counter get() = progress.state.filter { it != 0 }

    private var progress: ProgressCounter = ProgressCounter(0)

    override suspend fun <T> withCounter(
        count: Int,
        block: suspend (ProgressCounter) -> T,
    ): T {
        progress.count = count
        try {
            return block(progress)
        } finally {
            // The next call starts from zero. Flows from earlier counter() calls stay on the finished
            // counter.
            progress = ProgressCounter(count)
        }
    }
}
