package app.filters

import com.zenrolio.pdfscanner.commons.ui.base.events.Route

/** Leaves the filters screen. */
object BackRoute : Route
