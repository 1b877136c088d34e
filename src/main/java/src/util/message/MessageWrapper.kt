package util.message

import app.view.ViewCommand

/**
 * Wraps a single string message as a [ViewCommand].
 */
class MessageWrapper(val message: String) : ViewCommand
