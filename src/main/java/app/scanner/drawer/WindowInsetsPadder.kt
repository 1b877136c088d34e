/*
 * Insets callback that adds the status-bar height to the recorded initial top padding and the
 * navigation-bar height to the initial bottom padding. Starting from the initial values keeps
 * repeated inset dispatches from stacking, and left and right padding are kept.
 */
package app.scanner.drawer

import android.view.View
import androidx.core.view.WindowInsetsCompat
import ui.insets.InitialPadding

internal class WindowInsetsPadder : Function3<View, WindowInsetsCompat, InitialPadding, Unit> {

    override fun invoke(
        view: View,
        insets: WindowInsetsCompat,
        initialPadding: InitialPadding,
    ) {
        view.setPadding(
            view.paddingLeft,
            /* top = */ initialPadding.top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
            view.paddingRight,
            /* bottom = */ initialPadding.bottom + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom,
        )
    }
}
