/*
 * Tracks the AppOpen analytics event with three settings flags, then emits one Unit downstream.
 */
package app.splash

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.logAppOpenEvent(viewModel: SplashViewModel) {
  viewModel.analytics.trackEvent("AppOpen") { ListenerAdapter(viewModel, 0).invoke(this) }
  emit(Unit)
}
