package app.splash

import android.net.Uri
import app.analytics2.AnalyticsParams
import app.feedback.ValueMapper
import app.list.ListFragment
import app.promo.PromoPreferences

// Several one-argument lambdas share this class; the id selects the body
class ListenerAdapter(private val receiver: Any, private val id: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        // id selects both the body and the receiver type: 0 SplashViewModel, 1 PromoPreferences,
        // others ListFragment.
        when (id) {
            0 -> {
                // Appends the current screen-on, vibration and sound settings as boolean params of
                // the event being tracked.
                val params = arg as AnalyticsParams
                val splashViewModel = receiver as SplashViewModel
                val preferences = splashViewModel.generalPreferences
                params.add(params.createBooleanParam("isScreenOn", preferences.isScreenOn()))
                params.add(params.createBooleanParam("isVibrationEnabled", preferences.isVibrationEnabled()))
                params.add(params.createBooleanParam("isSoundEnabled", preferences.isSoundEnabled()))
                return Unit
            }
            1 -> return (receiver as PromoPreferences).promoDismiss
            else -> {
                @Suppress("UNCHECKED_CAST")
                val uris = arg as List<Uri>
                // An empty selection does nothing: no event is tracked and no import starts.
                if (uris.isNotEmpty()) {
                    val viewModel = (receiver as ListFragment).viewModel
                    // Tracked before the import flow is built, so each non-empty selection counts
                    // once.
                    viewModel.analytics.trackEvent("ImportProcessDialogShow", ValueMapper(1))
                    val importFlow = viewModel.importUseCase.importUris.importFlow(ImportUrisParams(uris))
                    val trackedFlow = jc.i_2.i(
                        jc.t_2(ImportImagesCompleted(viewModel, null), importFlow),
                        ImportImagesContinuation(viewModel, null)
                    )
                    val handledFlow = jc.O_2(trackedFlow, ImportCompletedHandler(viewModel, null))
                        .onEachError(ImportFailureHandler(viewModel, null))
                    jc.i_2.k(jc.s_2(handledFlow, ImportRecoveryHandler(viewModel, null)), viewModel.viewModelScope)
                }
                return Unit
            }
        }
    }
}
