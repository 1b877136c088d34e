/*
 * Holds optional callbacks for a text-selection action mode. After updateActionItem runs, a menu
 * entry is present only while its callback is non-null.
 */
package app.selection

import G0.e_2
import Y0.b_2
import android.view.Menu
import android.view.MenuItem

class SelectionActions(
    actionModeDestroyCallback: (() -> Unit)? = null,
    rect: e_2 = e_2.f,
    copyCallback: (() -> Unit)? = null,
    pasteCallback: (() -> Unit)? = null,
    cutCallback: (() -> Unit)? = null,
    selectAllCallback: (() -> Unit)? = null,
) {
    val actionModeDestroyCallback = actionModeDestroyCallback
    var rect = rect
    var copyCallback = copyCallback
    var pasteCallback = pasteCallback
    var cutCallback = cutCallback
    var selectAllCallback = selectAllCallback

    companion object {
        @JvmStatic
        fun addActionItem(id: Int, menu: Menu) {
            val viewId = b_2.a(id)
            val result = b_2.c(id)
            val stringRes = b_2.d(id)
            // Group 0 places every action in one group. SHOW_AS_ACTION_IF_ROOM puts the item in
            // the bar when there is space and in the overflow menu otherwise.
            menu.add(0, viewId, result, stringRes).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        @JvmStatic
        fun updateActionItem(menu: Menu, id: Int, callback: (() -> Unit)?) {
            when {
                // Checking findItem first stops repeated calls from adding the same item twice.
                callback != null && menu.findItem(b_2.a(id)) == null -> addActionItem(id, menu)
                callback == null && menu.findItem(b_2.a(id)) != null -> menu.removeItem(b_2.a(id))
            }
        }
    }
}
