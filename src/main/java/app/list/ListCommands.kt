package app.list

import com.zenrolio.pdfscanner.commons.ui.base.events.Command

/**
 * Asks the screen for a folder to save documents to (system folder picker).
 */
object OpenDocumentPicker : Command

/**
 * Ends the list's selection mode.
 */
object StopSelection : Command

/**
 * Selects or deselects every item the list shows.
 */
data class SelectAllItems(val selected: Boolean) : Command
