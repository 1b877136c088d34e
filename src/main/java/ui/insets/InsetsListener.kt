/*
 * Adapts the platform insets listener to a callback that receives compat insets together with the
 * view's saved starting padding, so each pass can compute padding from that baseline. The incoming
 * insets are returned unchanged.
 */
package ui.insets

import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat

class InsetsListener(
    private val insetsCallback: Function3<View, WindowInsetsCompat, InitialPadding, Unit>,
    private val initialPadding: InitialPadding
) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val compat = WindowInsetsCompat.toWindowInsetsCompat(insets)
        insetsCallback(view, compat, initialPadding)
        return insets
    }
}
