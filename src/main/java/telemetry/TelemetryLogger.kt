/*
 * Maps the app's logging interface onto Firebase. Events become Analytics events with a Bundle of
 * parameters, custom dimensions become user properties, and exceptions and activity lines go to
 * Crashlytics.
 */
package telemetry

import android.content.Context
import android.os.Bundle
import app.events.Event
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import modules.IModule

/**
 * Sends the app's events to Firebase Analytics and its exceptions and user activity to Crashlytics.
 */
class TelemetryLogger(private val context: Context) : IModule {

    override fun logEvent(event: Event) {
        val params = Bundle()
        for (param in event.parameters) {
            // Integers widen to long and floats to double, so Analytics gets numbers. Any other
            // value is sent as its string form; for example, a Boolean true becomes "true".
            when (val value = param.value) {
                is Int -> params.putLong(param.name, value.toLong())
                is Long -> params.putLong(param.name, value)
                is Float -> params.putDouble(param.name, value.toDouble())
                is Double -> params.putDouble(param.name, value)
                else -> params.putString(param.name, value.toString())
            }
        }
        // The Bundle holds one entry per parameter name, so a later parameter with the same name
        // overwrites an earlier one.
        FirebaseAnalytics.getInstance(context).logEvent(event.name, params)
    }

    override fun setCustomDimension(str: String, str2: String) {
        FirebaseAnalytics.getInstance(context).setUserProperty(str, str2)
    }

    override fun logException(th: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(th)
    }

    override fun logUserActivity(str: String) {
        FirebaseCrashlytics.getInstance().log(str)
    }
}
