package app.ads3

import settings.SettingsStore

/**
 * The persisted counters of the app-open ads.
 */
class AdsHolder {
    val settings = SettingsStore()
}
