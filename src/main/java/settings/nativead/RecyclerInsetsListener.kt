/*
 * Applies system-bar insets to a RecyclerView. Only its bottom padding is replaced by the bottom
 * system-bar inset, and clipping to padding is turned off so items draw inside that padded area.
 */
package settings.nativead

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import ui.insets.InitialPadding

class RecyclerInsetsListener(private val recyclerView: RecyclerView) : (View, WindowInsetsCompat, InitialPadding) -> Unit {
    override fun invoke(view: View, insets: WindowInsetsCompat, padding: InitialPadding) {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The side paddings come from recyclerView itself, so they persist. Repeated calls set the
        // bottom rather than add to it: an inset of 48 always gives a bottom padding of 48.
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            recyclerView.paddingTop,
            recyclerView.paddingRight,
            systemBars.bottom,
        )
        recyclerView.clipToPadding = false
    }
}
