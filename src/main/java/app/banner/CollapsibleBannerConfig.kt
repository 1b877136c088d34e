/*
 * Defines the collapsible banner experiment. Its one string setting, defaulting to "base", is
 * registered in the shared experiment cache on init, and isCollapsible holds only while that
 * setting equals the first variant.
 */
package app.banner

import app.abtest.ExperimentSegment
import app.abtest.ExperimentSourceHolder
import app.abtest.ExperimentUtils
import app.abtest2.StringTestProperty
import app.abtest2.StringTestSetting

object CollapsibleBannerConfig : ExperimentSourceHolder() {
    val NAME = "CollapsibleBa2"

    val defaultSettings = ExperimentSegment.AllSegments(false)

    private val setting = StringTestSetting("collapsible_ba2", "base")

    /**
     * Registering the key lets CollapsibleBannerInitializer proceed; it returns early when the
     * cache entry is empty.
     */
    init {
        ExperimentUtils.experimentCache.getOrPut(this) { mutableListOf() }.apply {
            add(setting.key)
        }
    }

    private val collapsible by StringTestProperty(setting)

    val VARIANTS = listOf("base", "no_collapsible")

    val isCollapsible: Boolean
        get() = collapsible == VARIANTS.first()

    override fun equals(other: Any?): Boolean = other is CollapsibleBannerConfig

    override fun hashCode(): Int = 1160397796

    override fun toString(): String = "AbTestCollapsibleBannerConfig"
}
