package app.core.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Nothing caps the state at count, so increments past the total keep counting.
 */
class ProgressCounter(
    total: Int,
) : ResultProvider {
    /**
     * The total number of tasks to be done.
     */
    var count: Int = total

    /**
     * The current progress of the task, represented as a [StateFlow] emitting the number of completed tasks.
     *
     * This property is read-only and can be collected to observe the progress updates.
     * Each emission contains the number of completed tasks so far.
     *
     * @see increment to increase the progress count.
     */
    val state: StateFlow<Int>
        get() = _state

    private val _state: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * Increments number of completed tasks by 1.
     */
    override fun increment() {
        // update retries until its compare-and-set succeeds, so concurrent increments are all
        // counted.
        _state.update { it + 1 }
    }
}
