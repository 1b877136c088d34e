package com.zenrolio.pdfscanner.commons.ui.base.events

/**
 * A one-off instruction a view model sends to its screen (show a message, open a dialog, finish...).
 */
interface Command
