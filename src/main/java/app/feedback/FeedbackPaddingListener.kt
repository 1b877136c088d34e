/*
 * Pads the view so its content clears the system bars and display cutout while keeping its own
 * starting padding. The bottom edge follows the keyboard instead whenever it is showing.
 */
package app.feedback

import android.view.View
import androidx.core.view.WindowInsetsCompat
import ui.insets.InitialPadding

class FeedbackPaddingListener : Function3<View, WindowInsetsCompat, InitialPadding, Unit> {

    override fun invoke(view: View, windowInsets: WindowInsetsCompat, initialPadding: InitialPadding) {
        // while the keyboard is shown it sets the bottom padding instead of the system bars
        val bottomTypes = if (!windowInsets.isVisible(WindowInsetsCompat.Type.ime())) WindowInsetsCompat.Type.systemBars() else WindowInsetsCompat.Type.ime()
        val bottom = windowInsets.getInsets(bottomTypes).bottom
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        val left = insets.left + initialPadding.left
        val top = insets.top + initialPadding.top
        val right = insets.right + initialPadding.right
        // If the keyboard is hidden, a 48 px navigation bar with a starting bottom padding of 16
        // gives 64; if the keyboard is open with an 800 px inset, it gives 816.
        val bottom2 = bottom + initialPadding.bottom
        view.setPadding(left, top, right, bottom2)
    }
}
