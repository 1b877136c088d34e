package screens

import android.view.View
import androidx.core.view.WindowInsetsCompat
import ui.insets.InitialPadding

/** The price block keeps clear of the navigation bar: bottom padding = its own + the bar's inset. */
class PricesInsetsApplier : (View, WindowInsetsCompat, InitialPadding) -> Unit {
    override fun invoke(view: View, insets: WindowInsetsCompat, padding: InitialPadding) {
        val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, padding.bottom + bottom)
    }
}
