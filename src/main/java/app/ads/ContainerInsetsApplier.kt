/*
 * Insets callback for the ad container that keeps its left, top and right margins and sets the
 * bottom margin to the system bars' bottom inset. For example, a 48 px navigation bar gives a 48
 * px bottom margin.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import ui.insets.InitialPadding

internal class ContainerInsetsApplier : Function3<View, WindowInsetsCompat, InitialPadding, Unit> {

    override fun invoke(view: View, insets: WindowInsetsCompat, initialPadding: InitialPadding) {
        val bars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val oldMarginLeft = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        val oldMarginTop = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        val oldMarginRight = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = oldMarginLeft
        params.topMargin = oldMarginTop
        params.rightMargin = oldMarginRight
        params.bottomMargin = bars.bottom
        // Reassigning layoutParams makes the view apply the new margins.
        view.layoutParams = params
    }
}
