package app.edit

import kotlinx.coroutines.flow.FlowCollector

/*
 * The edit view model's flow steps are compiled suspend lambdas (Java classes extending
 * SuspendLambda): these functions give them the suspend function types the flow operators take.
 */

@Suppress("UNCHECKED_CAST")
internal fun <T, R> suspendFunction(lambda: Any): suspend (T) -> R = lambda as suspend (T) -> R

@Suppress("UNCHECKED_CAST")
internal fun <T> collectorAction(lambda: Any): suspend FlowCollector<T>.() -> Unit =
    lambda as suspend FlowCollector<T>.() -> Unit

@Suppress("UNCHECKED_CAST")
internal fun <T> errorAction(lambda: Any): suspend FlowCollector<T>.(Throwable) -> Unit =
    lambda as suspend FlowCollector<T>.(Throwable) -> Unit

@Suppress("UNCHECKED_CAST")
internal fun <T> completionAction(lambda: Any): suspend FlowCollector<T>.(Throwable?) -> Unit =
    lambda as suspend FlowCollector<T>.(Throwable?) -> Unit

@Suppress("UNCHECKED_CAST")
internal fun scopeAction(lambda: Any): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    lambda as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
