/*
 * Handles a remote config result for the collapsible banner experiment. It copies each fetched
 * value into the banner's properties and logs one activation event, plus one event per stored
 * value. It then passes the banner to ExperimentUtils.applyExperiments, which reads those
 * properties back.
 */
package app.abtest

import androidx.lifecycle.Lifecycle
import app.abtest2.ExperimentGroup
import app.abtest2.NameFormatter
import app.banner.CollapsibleBannerConfig
import app.events.Event
import app.logging.ParamCollector
import app.logging.logEvent
import callbacks.ResultCallback
import remoteconfig.RemoteConfigValues

// The target's type depends on which of the callbacks is in use.
class AbTestCallbackHandler(
    @JvmField val target: Any
) : ResultCallback {

    /**
     * The lifecycle state is accepted but dropped; only the banner becomes the target.
     */
    constructor(banner: CollapsibleBannerConfig, state: Lifecycle.State) : this(banner)

    override fun onResult(remoteConfig: RemoteConfigValues) {
        val cache = ExperimentUtils.experimentCache
        val banner = target as CollapsibleBannerConfig
        // getValue throws NoSuchElementException if the banner has no entry in experimentCache, so
        // the banner must be registered before this runs.
        for (localKey in cache.getValue(banner)) {
            val resolvedKey = ExperimentUtils.resolveKey(banner, localKey)
            val value = remoteConfig.getString(resolvedKey)
            banner.properties.putString(localKey, value)
        }
        val isNewUser = banner.properties.getBoolean("new_user")
        val group = ExperimentGroup(
            experimentName = CollapsibleBannerConfig.NAME,
            newUser = isNewUser,
            targetUsers = CollapsibleBannerConfig.defaultSettings
        )
        val experimentName = group.experimentName
        val activateName = NameFormatter.toEventName(experimentName) + group.label + "AbTestActivate"
        val activateParams = ParamCollector()
        logEvent(Event(activateName, *activateParams.params.toTypedArray()))
        val localKeys = cache.getValue(banner)
        for (tag in localKeys) {
            val value = banner.properties.getString(tag)
            // Keys with no stored value produce no event.
            if (value == null) continue
            val eventName = NameFormatter.toEventName(experimentName) + group.label + "AbTest" + NameFormatter.toEventName(value)
            val params = ParamCollector()
            val event = Event(eventName, *params.params.toTypedArray())
            logEvent(event)
        }
        ExperimentUtils.applyExperiments(banner)
    }
}
