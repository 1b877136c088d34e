package app.pages

import com.zenrolio.pdfscanner.commons.ui.base.events.Route

/** Leaves the crop screen without a result. */
object CancelRoute : Route

/** Leaves the crop screen once the cropped page is stored. */
object ResultRoute : Route
