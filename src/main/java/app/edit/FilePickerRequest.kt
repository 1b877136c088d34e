package app.edit

import com.zenrolio.pdfscanner.commons.ui.base.events.Command

/**
 * Asks the edit view to open the system file picker.
 */
interface FilePickerRequest : Command
