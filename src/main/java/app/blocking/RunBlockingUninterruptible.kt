package app.blocking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

fun <T> runBlockingUninterruptible(block: suspend CoroutineScope.() -> T): T {
  // Clears the current thread's interrupted flag before blocking
  Thread.interrupted()
  // With an empty context, runBlocking drives the block on this thread's own event loop.
  return runBlocking(EmptyCoroutineContext) { RunBlockingUninterruptibleInner(block) }
}
