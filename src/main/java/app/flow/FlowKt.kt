/*
 * Flow operators that run an action on upstream failure or on normal completion, leaving emitted
 * values unchanged.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion

fun <T> Flow<T>.onEachError(action: suspend FlowCollector<T>.(cause: Throwable) -> Unit): Flow<T> =
    catch { cause ->
        action(cause)
        // Rethrowing keeps the error propagating downstream after the action runs.
        throw cause
    }

fun <T> Flow<T>.onSuccess(action: suspend FlowCollector<T>.() -> Unit): Flow<T> =
    onCompletion { cause -> if (cause == null) action() }
