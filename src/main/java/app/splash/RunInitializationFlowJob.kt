/*
 * A suspending extension that only forwards to the view model's runInitialization.
 */
package app.splash

internal suspend fun SplashViewModel.runInitializationFlow() {
  runInitialization()
}
