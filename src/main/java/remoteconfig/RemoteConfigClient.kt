/*
 * Runs one Remote Config round for each dispatched request: it applies the settings, sets the
 * request's defaults, then fetches and activates, with each step chained as a continuation of the
 * last. Success, failure and completion each go to the request's own listeners. None of them is
 * called once the client's isTimedOut flag is set, so a late result never arrives after a timeout.
 */
package remoteconfig

import app.fetch.FetchRequest
import app.fetch.RequestClient
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import app.logging.LogLevel
import app.logging.LoggerFactory

class RemoteConfigClient : RequestClient() {

    override fun dispatch(request: FetchRequest) {
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings(RemoteConfigLambda(request, 0)))
            .continueWithTask(SetDefaultsContinuation(remoteConfig, request))
            .continueWithTask(FetchAndActivateContinuation(remoteConfig))
            .addOnSuccessListener {
                if (!isTimedOut) {
                    request.successListener.onResult(RemoteConfigValues(remoteConfig))
                }
            }
            .addOnFailureListener(FetchFailureListener(this, request))
            .addOnCompleteListener(FetchCompleteListener(this, request))
    }

    companion object {
        val logger = LoggerFactory.getLogger("FirebaseRemoteConfigClient", LogLevel.Info)
    }
}
