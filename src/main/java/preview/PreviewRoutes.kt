package preview

import com.zenrolio.pdfscanner.commons.ui.base.events.Command
import com.zenrolio.pdfscanner.commons.ui.base.events.Route

/** Opens the toolbar's popup menu (rename, save to disk, duplicate, delete). */
data object ShowMenuCommand : Command

/** Asks the user to pick the folder exports go to (the folder access was not granted yet). */
data object OpenPickerCommand : Command

/** Leaves the preview screen. */
data object ShowLoadingRoute : Route

/** Hides the progress dialog. */
data object HideLoadingRoute : Route

/** Opens the edit screen for the document. */
data object EditScreenRoute : Route

data object ShowRenameDialogRoute : Route

data object ShowDeleteDialogRoute : Route

data object ShowShareRoute : Route

/** The document was deleted (or deleting ended): the screen is left. */
data object DocumentDeletedRoute : Route

/** Duplicating ended: its progress dialog is hidden. */
data object DuplicateFinishedRoute : Route

/** Where a preview action was started from. */
enum class MenuTrigger {
    Menu,
    RemoveScan,
}
