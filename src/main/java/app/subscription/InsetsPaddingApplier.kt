/*
 * Sets a view's bottom padding to the navigation bar inset plus the initial bottom padding, not
 * the current padding, so repeated inset dispatches do not stack.
 */
package app.subscription

import android.view.View
import androidx.core.view.WindowInsetsCompat
import ui.insets.InitialPadding

class InsetsPaddingApplier :
    Function3<View, WindowInsetsCompat, InitialPadding, Unit> {
    override fun invoke(
        v: View,
        insets: WindowInsetsCompat,
        padding: InitialPadding
    ) {
        v.setPadding(
            v.paddingLeft,
            v.paddingTop,
            v.paddingRight,
            // 2 is the navigation bars inset type
            insets.getInsets(2).bottom + padding.bottom
        )
    }
}
