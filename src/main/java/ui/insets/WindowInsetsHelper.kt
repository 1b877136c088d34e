/*
 * Installs an InsetsListener on a view, with its current padding frozen as the baseline, then
 * makes sure insets get dispatched.
 */
package ui.insets

import android.view.View
import androidx.core.view.WindowInsetsCompat

object WindowInsetsHelper {

    @JvmStatic
    fun applyInsetsListener(
        view: View,
        insetsCallback: Function3<View, WindowInsetsCompat, InitialPadding, Unit>
    ) {
        val initialPadding = InitialPadding(
            left = view.paddingStart,
            top = view.paddingTop,
            right = view.paddingEnd,
            bottom = view.paddingBottom
        )

        view.setOnApplyWindowInsetsListener(
            InsetsListener(insetsCallback, initialPadding),
        )

        // Insets reach only attached views, so an unattached view waits to request them until it
        // attaches. The one-shot listener removes itself, so later reattaches don't request again.
        if (view.isAttachedToWindow) {
            view.requestApplyInsets()
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    view.removeOnAttachStateChangeListener(this)
                    view.requestApplyInsets()
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }
}
