package app.core.utils

import kotlinx.coroutines.flow.Flow

interface ProgressCounter2 {
    val count: Int

    /**
     * Runs block with a counter of count steps; the counter's progress is what counter emits.
     */
    suspend fun <T> withCounter(count: Int, block: suspend (ProgressCounter) -> T): T

    val counter: Flow<Int>
}
