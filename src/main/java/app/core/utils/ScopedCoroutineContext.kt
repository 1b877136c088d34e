package app.core.utils

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * A scoped coroutine context wrapper that implements Closeable and CoroutineScope.
 *
 * This context allows for managing a coroutine's lifecycle within a scoped block of code.
 * When the context is closed, the coroutine will be cancelled.
 *
 * @property context The underlying [CoroutineContext] managed by this scoped context.
 */
class ScopedCoroutineContext(
    private val context: CoroutineContext,
) : Closeable, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = context

    override fun close() {
        // This cancels the Job in the context. With no Job present it does nothing, and running
        // coroutines keep going.
        context.cancel()
    }
}
