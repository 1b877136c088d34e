/*
 * Suspends until the deferred completes, then returns its value or rethrows its failure.
 */
package app.blocking

import kotlinx.coroutines.CompletableDeferred

internal suspend fun <T> RunBlockingAwaitResult(result: CompletableDeferred<T>): T = result.await()
