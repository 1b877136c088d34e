/*
 * View command carrying the id of one list item to select.
 */
package app.list

import com.zenrolio.pdfscanner.commons.ui.base.events.Command as ViewCommand

data class SelectItem(val itemId: Long) : ViewCommand
