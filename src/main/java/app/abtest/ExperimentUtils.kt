/*
 * Keeps each banner's list of experiment keys and derives state from it. resolveKey maps a local
 * key to its remote config key. applyExperiments publishes the banner's stored values to
 * TagFormatter and rebuilds the banner's debug menu entries. TimingConfig bundles fixed fetch
 * timings with a new RemoteConfigClient.
 */
package app.abtest

import android.content.Context
import androidx.lifecycle.Lifecycle
import app.abtest2.DebugPreferenceRegistry
import app.banner.CollapsibleBannerConfig
import app.callbacks.SurfaceRecreationTask
import app.feedback.TagFormatter
import com.zenrolio.foundation.android.debug.DebugItem
import com.zenrolio.foundation.android.debug.DebugMenu
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import remoteconfig.RemoteConfigClient

object ExperimentUtils {
    @JvmField
    val experimentCache = LinkedHashMap<CollapsibleBannerConfig, MutableList<String>>()

    /**
     * A suffix is added only when defaultSettings is non-null and segmented. For example, "color"
     * resolves to "color_new" for a new user and "color_old" otherwise, and stays "color" without
     * segmentation.
     */
    fun resolveKey(banner: CollapsibleBannerConfig, localKey: String): String {
        val segmentEnabled = CollapsibleBannerConfig.defaultSettings
        val segmented = segmentEnabled != null && segmentEnabled.segmented
        if (!segmented) return localKey
        val suffix = if (banner.properties.getBoolean("new_user")) "_new" else "_old"
        return localKey + suffix
    }

    fun applyExperiments(banner: CollapsibleBannerConfig) {
        val tagMap = TagFormatter.abTests
        val experimentName = CollapsibleBannerConfig.NAME
        val isNewUser = banner.properties.getBoolean("new_user")
        val expiryMap = experimentCache
        // Entries are keyed by the resolved key but take the value stored under the local key;
        // duplicate resolved keys keep the last.
        val options = expiryMap.getValue(banner).associate { experimentKey ->
            val key = resolveKey(banner, experimentKey)
            val value = banner.properties.getString(experimentKey)
            key to value
        }
        TagFormatter.isNew = isNewUser
        tagMap.put(experimentName, options)

        val keys = expiryMap.getValue(banner)
        DebugPreferenceRegistry.removePreferences(banner)
        val list = DebugPreferenceRegistry.preferencesByCategory
        val preferences = keys.map { experimentKey ->
            val title = "A/B test: " + CollapsibleBannerConfig.NAME
            val namespaceKey = resolveKey(banner, experimentKey)
            val value = banner.properties.getString(experimentKey)
            val summary = "$namespaceKey = $value"
            DebugMenu.addText(DebugPreferenceRegistry.abTestsCategory,
                title,
                summary,
                SurfaceRecreationTask(banner, experimentKey))
        }
        // This replaces any earlier list stored for this banner.
        list[banner] = preferences.toMutableList<DebugItem>()
    }

    class TimingConfig(
        val context: Context
    ) {
        /**
         * One hour, four seconds and INITIALIZED are fixed for every instance.
         */
        val refreshInterval: Duration = 1.toDuration(DurationUnit.HOURS)
        val timeout: Duration = 4.toDuration(DurationUnit.SECONDS)
        val lifecycleState: Lifecycle.State = Lifecycle.State.INITIALIZED
        val holder: RemoteConfigClient = RemoteConfigClient()
    }
}
