/*
 * Supplies one scope, created at construction, that runs on the main thread's immediate dispatcher
 * and reports uncaught failures through ExceptionHandlerProvider's handler.
 */
package app.platform

import app.exceptions.ExceptionHandlerProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class CoroutineScopeProvider(dispatcherProvider: DispatcherProvider) : ScopeProvider {
    override val scope = CoroutineScope(
        Dispatchers.Main.immediate +
                ExceptionHandlerProvider.handler()
    )
}
