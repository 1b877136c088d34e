/*
 * Adds the system insets to a view's initial left, top and right padding, and keeps the bottom
 * padding the view already has.
 */
package app.subscription.ui

import androidx.core.view.WindowInsetsCompat
import android.view.View
import ui.insets.InitialPadding

internal class PaddingInsetsApplier : Function3<View, WindowInsetsCompat, InitialPadding, Unit> {
    override fun invoke(view: View, windowInsetsCompat: WindowInsetsCompat, initialPadding: InitialPadding) {
        // 135 is the bit mask of the inset types to read
        val systemInsets = windowInsetsCompat
            .getInsets(135)

        // Starting from the initial padding keeps repeated passes from stacking: an initial top of
        // 16 plus an inset of 24 gives 40 every time.
        view.setPadding(
            initialPadding.left + systemInsets.left,
            initialPadding.top + systemInsets.top,
            initialPadding.right + systemInsets.right,
            view.paddingBottom,
        )
    }
}
