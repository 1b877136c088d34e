/*
 * Starts the collapsible banner experiment by building timing settings and passing them to
 * initializeOnce. That opens a preferences store named after the experiment and records once
 * whether the user is new. If no fetch has been attempted, it fetches remote settings through a
 * controller wired to timeout, failure, success and completion listeners; otherwise it applies the
 * stored experiments directly.
 */
package app.banner

import app.abtest.AbTestCallbackHandler
import app.abtest.AdJsonHelper
import app.abtest.ExperimentSettingsHandler
import app.abtest.ExperimentUtils
import app.abtest.MultiCallback
import app.abtest2.SharedPreferencesStore
import app.fetch.createController
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.pdfscanner.BaseApplication

object CollapsibleBannerInitializer {

    internal fun initialize(application: BaseApplication) {
        val config = ExperimentUtils.TimingConfig(application)
        initializeOnce(CollapsibleBannerConfig, config)
    }

    private fun initializeOnce(source: CollapsibleBannerConfig, config: ExperimentUtils.TimingConfig) {
        // Nothing runs unless the config's init has put at least one key into the experiment
        // cache.
        if (ExperimentUtils.experimentCache[source].isNullOrEmpty()) return

        with(source) {
            // Preference file name is built from the experiment name split at capitals, spaces and underscores
            val name = Regex("(?=[\\p{Lu} _])").split(NAME)
                .filter { !it.isBlank() }
                .joinToString(separator = "_") { it.uppercase() }
            // With NAME "CollapsibleBa2", the split yields "Collapsible" and "Ba2", so the store
            // is named COLLAPSIBLE_BA2.
            store = SharedPreferencesStore(config.context, name).also {
                // new_user is written only the first time; if there is no stored previous app
                // version, the user is marked as new.
                if (!it.preferences.contains("new_user")) {
                    it.putBoolean(
                        "new_user",
                        ApplicationDelegateBase.getInstance().settings.preferences.getString("application.prev_version", null) == null
                    )
                }
            }
            val shouldFetchData = !store.getBoolean("fetch_attempted")
            if (shouldFetchData) {
                createController(config.holder).apply {
                    minimumFetchInterval = config.refreshInterval
                    timeout = config.timeout
                    timeoutListener = AdJsonHelper()
                    failureListener = ExperimentSettingsHandler()
                    successListener = AbTestCallbackHandler(source, config.lifecycleState)
                    completeListener = MultiCallback(source, config.lifecycleState)
                }.execute()
            } else {
                ExperimentUtils.applyExperiments(source)
            }
        }
    }
}
