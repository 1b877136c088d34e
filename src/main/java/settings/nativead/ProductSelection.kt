package settings.nativead

import com.zenrolio.pdfscanner.commons.ui.base.events.Command

/**
 * Sent to the view when the settings ad is hidden: the ad row is emptied.
 */
object ProductSelection : Command
