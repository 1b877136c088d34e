/*
 * Picks its branch by kind. The owner must match the kind: a FetchRequest for kind 0 and a
 * ConsentManager for any other value, or the cast throws ClassCastException.
 */
package remoteconfig

import app.consent.ConsentManager
import app.fetch.FetchRequest
import com.zenrolio.foundation.android.debug.DebugMenu
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Kind 0 sets the minimum fetch interval on a settings builder; any other kind stops the owner's pending work.
class RemoteConfigLambda(
    private val owner: Any,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val builder = p1 as FirebaseRemoteConfigSettings.Builder
                // With the debug menu on, the interval is 10 seconds whatever the request's
                // minimumFetchInterval is.
                val interval = if (DebugMenu.isEnabled()) {
                    10.toDuration(DurationUnit.SECONDS).toLong(DurationUnit.SECONDS)
                } else {
                    (owner as FetchRequest).minimumFetchInterval.toLong(DurationUnit.SECONDS)
                }
                builder.setMinimumFetchIntervalInSeconds(interval)
            }
            else -> {
                val state = owner as ConsentManager
                // A null token removes every queued callback and message on this handler.
                state.handler.removeCallbacksAndMessages(null)
                state.unregisterNetworkCallback()
            }
        }
    }
}
