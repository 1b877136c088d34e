/*
 * Blocks the thread until a suspending block finishes, and restarts the wait after each interrupt.
 * The block runs outside the caller's scope and reports into a CompletableDeferred that the wait
 * loop awaits.
 */
package app.blocking

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.ContinuationInterceptor

internal suspend fun <T> CoroutineScope.RunBlockingUninterruptibleInner(block: suspend CoroutineScope.() -> T): T {
  val dispatcher = this.coroutineContext[ContinuationInterceptor]!!
  val result: CompletableDeferred<T> = CompletableDeferred()
  // Starts on this thread without dispatching, and GlobalScope keeps the caller's cancellation
  // from reaching the block.
  GlobalScope.launch(dispatcher, start = CoroutineStart.UNDISPATCHED) { 
    try {
      result.complete(block())
    }    catch (t: Throwable) {
      result.completeExceptionally(t)
    }
  }
  // An interrupted wait is simply started again until the result is there
  while (!result.isCompleted) {
    try {
      return runBlocking(dispatcher) { 
        RunBlockingAwaitResult(result)
      }
    }    catch (e: InterruptedException) {
    }
  }
  // Reached when the block finished before the loop began; a stored exception is rethrown here.
  return result.getCompleted()
}
