package util.message

import com.zenrolio.pdfscanner.commons.ui.base.events.Command as ViewCommand

/**
 * Wraps a single string message as a [ViewCommand].
 */
class MessageWrapper(val message: String) : ViewCommand
