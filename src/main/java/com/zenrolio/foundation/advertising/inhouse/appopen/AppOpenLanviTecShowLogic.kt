package com.zenrolio.foundation.advertising.inhouse.appopen

import android.content.Context
import packages.PackageUtils
import settings.SettingsStore

/**
 * Chooses the app to promote: one that is not excluded and not installed, by priority, each app
 * once per round; when every candidate was promoted, a new round starts.
 */
internal class AppOpenLanviTecShowLogic(
    private val settings: SettingsStore = SettingsStore(),
) {
    fun shouldShow(): Boolean = LanviTecAppOpenApp.entries.any { !AppOpenLanviTecAd.isExcluded(it) }

    fun selectAppToShow(context: Context): LanviTecAppOpenApp? {
        val candidates = LanviTecAppOpenApp.entries
            .filter { !AppOpenLanviTecAd.isExcluded(it) && !PackageUtils.isInstalled(context, it.appId) }
            .sortedBy { it.priority.ordinal }
        if (candidates.isEmpty()) return null
        candidates.firstOrNull { !wasPromoted(it) }?.let { return it }
        // Every candidate had its turn: the round starts again.
        candidates.forEach { settings.remove(promotedKey(it)) }
        return candidates.first()
    }

    fun notifyAppWasPromoted(app: LanviTecAppOpenApp) {
        settings.setBoolean(promotedKey(app), true)
    }

    private fun wasPromoted(app: LanviTecAppOpenApp): Boolean = settings.getBoolean(promotedKey(app), false)

    private fun promotedKey(app: LanviTecAppOpenApp) = "app_open_lanvitec_promoted_" + app.appId
}
