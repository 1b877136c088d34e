package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ui.insets.InitialPadding
import ui.insets.WindowInsetsHelper

/**
 * Window-insets helpers for views.
 */
object ViewInsets {

    /** Pads the view for the window insets, starting from its padding at this call. */
    @JvmStatic
    fun applyInsetsListener(view: View, callback: (View, WindowInsetsCompat, InitialPadding) -> Unit) {
        WindowInsetsHelper.applyInsetsListener(view, callback)
    }

    /**
     * On every insets change (for example the keyboard opening) hands the container and its
     * focused child to block, so the container can bring that child into sight.
     */
    @JvmStatic
    fun applyInsetsListener(container: View, block: (View, View) -> Unit) {
        ViewCompat.setOnApplyWindowInsetsListener(container) { view, insets ->
            view.findFocus()?.let { target -> block(view, target) }
            insets
        }
    }
}
