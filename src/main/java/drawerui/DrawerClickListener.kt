package drawerui

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.zenrolio.foundation.android.components.drawer.DrawerTextItem

/**
 * Wraps a drawer item's click listener: the drawer that holds the item closes, then the listener
 * runs.
 */
class DrawerClickListener(
    private val item: View,
    private val listener: View.OnClickListener,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The drawer is the parent of the content column that holds the item.
        (DrawerTextItem.findAncestor(item)?.parent as? DrawerLayout)?.closeDrawers()
        listener.onClick(view)
    }
}
