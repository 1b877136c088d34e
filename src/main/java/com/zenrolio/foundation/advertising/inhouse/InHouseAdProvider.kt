package com.zenrolio.foundation.advertising.inhouse

/**
 * The in-house (cross-promotion) banners: which apps must not be promoted in this app.
 */
object InHouseAdProvider {
    private val excludedApps = LinkedHashSet<LanviTecBannerApp>()

    fun excludeApp(vararg apps: LanviTecBannerApp) {
        excludedApps.addAll(apps)
    }

    fun isExcluded(app: LanviTecBannerApp): Boolean = app in excludedApps
}
