package app.subscription.ui

import X1.z0_2
import android.view.View
import ui.insets.InitialPadding

internal class PaddingInsetsApplier : Function3<View, z0_2, InitialPadding, Unit> {
    override fun invoke(view: View, windowInsetsCompat: z0_2, initialPadding: InitialPadding) {
        // 135 is the bit mask of the inset types to read
        val systemInsets = windowInsetsCompat
            .a.g(135)

        // Bottom padding is kept as it is, so only the left, top and right padding grow by the
        // insets.
        view.setPadding(
            initialPadding.left + systemInsets.a,
            initialPadding.top + systemInsets.b,
            initialPadding.right + systemInsets.c,
            view.paddingBottom,
        )
    }
}
