/*
 * Drives the consent information request and the consent form, and reports each outcome through
 * the listener. requestConsentInfo starts a request and may arm a main-thread timeout, which the
 * failure and form-loaded handlers cancel by clearing every pending handler message. After a load
 * failure the network callback is registered, and when a network becomes available the request is
 * repeated without a timeout. The timedOut flag and the stored form are shared with those
 * handlers, so a form loaded after a timeout is kept for showConsentForm instead of being shown at
 * once.
 */
package app.consent

import android.app.Activity
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Handler
import androidx.activity.ComponentActivity
import androidx.core.content.getSystemService
import androidx.lifecycle.Lifecycle
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlin.time.TimeSource
import app.events.EventParam
import app.events.ParametrizedEvent
import app.lifecycle.addObserver
import app.logging.logEvent
import androidx.preference.PreferenceManager
import com.zenrolio.foundation.android.debug.DebugMenu
import remoteconfig.RemoteConfigLambda
import app.threading.MainThreads

@Suppress("DEPRECATION")
open class ConsentManager(
    val activity: Activity,
    lifecycle: Lifecycle,
    flowListener: ConsentFlowListener,
) {
    constructor(
        activity: ComponentActivity,
        listener: ConsentFlowListener,
    ) : this(activity, activity.lifecycle, listener)

    val listener: ConsentFlowListener = flowListener
    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(activity.applicationContext)
    val handler: Handler = Handler(MainThreads.mainLooper)
    val stateHolder = ConsentConfig()

    /**
     * Set at the start of each request; FormLoadedHandler reads it with a non-null assertion, so a
     * form must not load before requestConsentInfo has run.
     */
    var requestTime: TimeSource.Monotonic.ValueTimeMark? = null
    var consentForm: ConsentForm? = null
    /**
     * True once the timeout has fired or a request ran without one; while it is true, a loaded
     * form is stored but not shown automatically.
     */
    var timedOut: Boolean = false
    /**
     * Guards against unregistering a callback that was never registered.
     */
    var networkCallbackRegistered = false

    init {
        // ResumeHandler is passed as the onPause callback and shows a form kept from an earlier
        // load.
        lifecycle.addObserver(onPause = ResumeHandler(this))
        lifecycle.addObserver(onDestroy = RemoteConfigLambda(this, 1))
    }

    val networkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // onAvailable does not run on the main thread, so the retry is posted to the
                // main-looper handler.
                handler.post {
                    // Once the network is back, the request runs again without a timeout.
                    unregisterNetworkCallback()
                    requestConsentInfo(0L, false)
                }
            }
        }

    fun requestConsentInfo(
        requestTimeout: Long = DEFAULT_REQUEST_TIMEOUT_MS,
        withTimeout: Boolean = true,
    ) {
        requestTime = TimeSource.Monotonic.markNow()
        if (withTimeout) {
            // Fires after requestTimeout ms, which is 10 seconds by default, unless a result
            // handler clears the handler's messages first.
            handler.postDelayed(
                {
                    timedOut = true
                    listener.onConsentFlowFinished(ConsentStatus.TIMEOUT, false)
                },
                requestTimeout,
            )
        } else {
            timedOut = true
        }

        val type = stateHolder.status()
        logEvent(ParametrizedEvent("GoogleConsentRequest", EventParam("type", type)))

        val requestStart = TimeSource.Monotonic.markNow()
        // The request forces EEA geography for the test device only when the debug menu is enabled
        // and the stored flag is set.
        val debugConsentForEea = DebugMenu.isEnabled() &&
            PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("DEBUG_CONSENT_FOR_EEA", false)
        val parameters = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .apply {
                if (debugConsentForEea) {
                    setConsentDebugSettings(
                        ConsentDebugSettings.Builder(activity)
                            .addTestDeviceHashedId(DebugMenu.getTestDeviceId())
                            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                            .build(),
                    )
                }
            }
            .build()
        val onSuccess = ConsentInfoUpdatedHandler(requestStart, this)
        // Kind 0 of SwitchLambda logs the error, cancels the timeout, reports FAILED_TO_LOAD and
        // registers the network callback.
        val onFailure = SwitchLambda(this, 0)
        consentInformation.requestConsentInfoUpdate(
            activity,
            parameters,
            { onSuccess() },
            { onFailure(it) },
        )
    }

    fun registerNetworkCallback() {
        val connectivityManager =
            activity.getSystemService<ConnectivityManager>() ?: error("The " + "service ConnectivityManager could not be retrieved.")
        // Registration failures are swallowed and leave the flag false, so a later unregister does
        // nothing.
        try {
            connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
            networkCallbackRegistered = true
        } catch (_: Exception) {
        }
    }

    open fun onConsentFlowFinished() {
    }

    fun showConsentForm(placement: String) {
        val form = consentForm
        if (form == null) {
            // No form has loaded yet, so there is nothing to show.
            listener.onConsentFlowFinished(ConsentStatus.FAILED_TO_SHOW, false)
            return
        }
        val type = stateHolder.status()
        logEvent(
            ParametrizedEvent(
                "GoogleConsentFormShow",
                EventParam("placement", placement),
                EventParam("type", type),
            ),
        )
        // In debug mode with the debug menu on, consent is reported as granted without showing the
        // form.
        if (debugMode && DebugMenu.isEnabled()) {
            listener.onConsentFlowFinished(ConsentStatus.CONSENT_GRANTED, false)
        } else {
            form.show(activity, ConsentFormDismissedHandler(this))
        }
    }

    fun unregisterNetworkCallback() {
        if (!networkCallbackRegistered) return
        // Cleared first, so a repeated call returns early even if unregistering fails.
        networkCallbackRegistered = false
        val connectivityManager =
            activity.getSystemService<ConnectivityManager>()
                ?: error("The service ConnectivityManager could not be retrieved.")
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (_: Exception) {
        }
    }

    companion object {
        /**
         * Shared by every instance; it also stops ResumeHandler from showing a kept form.
         */
        var debugMode = false

        /**
         * How long a request with a timeout waits before reporting TIMEOUT.
         */
        const val DEFAULT_REQUEST_TIMEOUT_MS = 10_000L
    }
}
