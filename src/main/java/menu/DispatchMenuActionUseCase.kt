/*
 * Routes each item of the preview's popup menu to the toolbar callback for the same action, chosen
 * by the item's id.
 */
package menu

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.zenrolio.pdfscanner.feature.preview.R
import com.zenrolio.pdfscanner.feature.preview.widget.toolbar.Toolbar

/**
 * Hands a click on the preview's popup menu on to the toolbar's matching listener.
 */
internal class DispatchMenuActionUseCase(
    private val toolbar: Toolbar,
) : PopupMenu.OnMenuItemClickListener {
    /**
     * Returning true marks the click as handled; an unknown id returns false, so the popup menu
     * treats it as not handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_rename -> toolbar.onRenameClickListener()
            R.id.menu_save_to_disk -> toolbar.onSaveToDiskClickListener()
            R.id.menu_duplicate -> toolbar.onDuplicateClickListener()
            R.id.menu_delete -> toolbar.onDeleteClickListener()
            else -> return false
        }
        return true
    }
}
