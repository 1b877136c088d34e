/*
 * Keeps the debug items added for each banner config, so that they can later be taken out of the
 * debug menu's A/B tests category.
 */
package app.abtest2

import app.banner.CollapsibleBannerConfig
import com.zenrolio.foundation.android.debug.DebugItem
import com.zenrolio.foundation.android.debug.DebugMenu

object DebugPreferenceRegistry {

    val preferencesByCategory = mutableMapOf<CollapsibleBannerConfig?, MutableList<DebugItem>>()

    /**
     * The debug menu's category of A/B test entries.
     */
    val abTestsCategory = DebugMenu.Category("A/B tests")

    internal fun removePreferences(config: CollapsibleBannerConfig) {
        // A config with no entry removes nothing, and the map entry itself stays after its items
        // leave the menu.
        preferencesByCategory[config].orEmpty().forEach { preference ->
            DebugMenu.removeItem(abTestsCategory, preference)
        }
    }
}
