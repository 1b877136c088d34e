package app.splash

import app.analytics2.AnalyticsParams
import app.promo.PromoPreferences

// Several one-argument lambdas share this class; the id selects the body
class ListenerAdapter(private val receiver: Any, private val id: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        // id selects both the body and the receiver type: 0 SplashViewModel, others PromoPreferences.
        when (id) {
            0 -> {
                // Appends the current screen-on, vibration and sound settings as boolean params of
                // the event being tracked.
                val params = arg as AnalyticsParams
                val splashViewModel = receiver as SplashViewModel
                val preferences = splashViewModel.generalPreferences
                params.addParam(params.createBooleanParam("isScreenOn", preferences.isKeepScreenEnabled))
                params.addParam(params.createBooleanParam("isVibrationEnabled", preferences.isCameraVibrationEnabled))
                params.addParam(params.createBooleanParam("isSoundEnabled", preferences.isCameraSoundEnabled))
                return Unit
            }
            else -> return (receiver as PromoPreferences).promoDismiss
        }
    }
}
