/*
 * A PopupMenu whose item icons are made visible and padded on the left and right.
 */
package ui.menu.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import com.zenrolio.foundation.advertising.admob.banner.PixelConverter

class IconPopupMenu @JvmOverloads constructor(
    context: Context,
    anchor: View,
    gravity: Int = 0,
    popupStyleAttr: Int = androidx.appcompat.R.attr.popupMenuStyle,
    popupStyleRes: Int = 0
) : PopupMenu(context, anchor, gravity, popupStyleAttr, popupStyleRes) {
    @SuppressLint("RestrictedApi")
    override fun inflate(menuRes: Int) {
        // Icons exist only after inflation, so the padding pass has to come after this call.
        super.inflate(menuRes)
        val padding = PixelConverter.toPixels(1, 8)
        (menu as? MenuBuilder)?.let {
            it.setOptionalIconsVisible(true)
            it.visibleItems.forEach { menuItem ->
                menuItem.setIcon(InsetDrawable(menuItem.icon, padding, 0, padding, 0))
            }
        }
    }
}
