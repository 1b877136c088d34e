package app.subscription

import android.view.View
import ui.insets.InitialPadding

class InsetsPaddingApplier :
    Function3<View, X1.z0_2, InitialPadding, Unit> {
    override fun invoke(
        v: View,
        insets: X1.z0_2,
        padding: InitialPadding
    ) {
        // Only the bottom changes. Adding the initial padding rather than the current one keeps
        // repeated calls from accumulating.
        v.setPadding(
            v.paddingLeft,
            v.paddingTop,
            v.paddingRight,
            // 2 is the navigation bars inset type
            insets.a.g(2).d + padding.bottom
        )
    }
}
