/*
 * Lists the routes the edit view model sends to its screen. Because the interface is sealed, a
 * when over EditAction can cover every case without an else branch.
 */
package app.edit

import android.net.Uri
import com.zenrolio.pdfscanner.commons.ui.base.events.Route
import com.zenrolio.pdfscanner.commons.ui.bottomsheet.SingleChoiceBottomSheet

/**
 * The data objects carry no payload, while the classes carry what the screen needs, such as a
 * message, page id or document Uri.
 */
internal sealed interface EditAction : Route {
    class ShowOptions(val options: List<SingleChoiceBottomSheet.Item>) : EditAction
    data object Back : EditAction
    data object Camera : EditAction
    class ShowPageMessage(val message: String, val pageId: Long) : EditAction
    data object Crop : EditAction
    class ShowMessage(val message: String) : EditAction
    class OpenPage(val pageId: Long) : EditAction
    data object HideImport : EditAction
    data object HideProgress : EditAction
    data object History : EditAction
    data object Import : EditAction
    class OpenDocument(val documentUri: Uri) : EditAction
    class ShowRationale(val rationale: Int) : EditAction
    class ShowNotice(val message: String) : EditAction
}
