package event.bus

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Simple global event bus using Kotlin coroutines Flow
 */
object EventBus {
    private val eventFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val sharedEventFlow: SharedFlow<Any> = eventFlow

    fun emit(event: Any) {
        // Never suspends; with no subscribers, or with the one-slot buffer full, the event is
        // dropped.
        eventFlow.tryEmit(event)
    }

    /** An analytics-style event: sent on the bus like any other. */
    fun trackEvent(event: Any) = emit(event)
}
