/*
 * Used as an insets callback, this sets a view's padding to its initial padding plus the
 * system-bar insets: mode 0 pads only the bottom, and any other mode pads the top and bottom.
 * Because it starts from initialPadding, repeated inset dispatches do not add up.
 */
package app.rating

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import ui.insets.InitialPadding

class WindowInsetsPadder(val mode: Int) : (View, WindowInsetsCompat, InitialPadding) -> Unit {

    override fun invoke(view: View, windowInsets: WindowInsetsCompat, initialPadding: InitialPadding) {
        when (mode) {
            0 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.updatePadding(bottom = initialPadding.bottom + insets.bottom)
            }
           else -> {
               val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
               view.updatePadding(
                   top = initialPadding.top + insets.top,
                   bottom = initialPadding.bottom + insets.bottom,
               )
           }
        }
    }
}
