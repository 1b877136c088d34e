package app.settings.ui

import com.zenrolio.pdfscanner.commons.ui.base.events.Route

/**
 * Leave the settings screen.
 */
object SettingsRouteBack : Route
