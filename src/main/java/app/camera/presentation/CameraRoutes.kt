package app.camera.presentation

import com.zenrolio.pdfscanner.commons.ui.base.events.Route

/** Leaves the camera screen. */
object CloseRoute : Route

/** Goes on from the camera screen once a picture is saved. */
object ForwardRoute : Route
