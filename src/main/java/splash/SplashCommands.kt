package splash

import com.zenrolio.pdfscanner.commons.ui.base.events.Command

/**
 * Start-up has finished: the splash screen goes and the main screen opens.
 */
object OpenMainCommand : Command

/**
 * The screen closes.
 */
object CloseCommand : Command

/**
 * The rating prompt may be offered now.
 */
object ShowRatingCommand : Command
