/*
 * Reacts to window insets by laying out the list content around the keyboard. It first decides
 * whether the keyboard is up: on API 30 and later it asks the insets directly, and before that it
 * compares inset sizes. With the keyboard up, the bottom bar is hidden and the content is lifted
 * by a bottom margin. With it down, the bar is shown again, its padding work is deferred to the
 * next draw, and the margin is reset.
 */
package app.list

import android.os.Build.VERSION.SDK_INT
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type
import com.zenrolio.pdfscanner.feature.list.widget.drawer.ListContentView
import kotlin.math.min
import ui.insets.InitialPadding
import ui.setGone
import ui.setVisible

class InsetsApplier(private val fragment: ListFragment, private val contentView: ListContentView) : Function3<View, WindowInsetsCompat, InitialPadding, Unit> {
    override fun invoke(view: View, insets: WindowInsetsCompat, initialPadding: InitialPadding) {
        // Keyboard visibility; before API 30 it is inferred by comparing the IME inset with the navigation bar
        val consumed = if (SDK_INT >= 30) {
            insets.isVisible(Type.ime())
        } else {
            val navigationBarsBottom = insets.getInsets(Type.navigationBars()).bottom
            val context = fragment.requireContext()
            // The system dimen is looked up by name at run time, and getDimensionPixelSize turns
            // it into pixels so it can be compared with the insets.
            val identifier = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            val navigationBarHeight = context.resources.getDimensionPixelSize(identifier)
            // Before API 30 the keyboard counts as shown when the IME bottom inset exceeds
            // the navigation bar inset, capped at the system navigation_bar_height. With nav 48,
            // dimen 48: IME 48 gives false, IME 900 gives true.
            insets.getInsets(Type.ime()).bottom > min(navigationBarsBottom, navigationBarHeight)
        }
        val b = contentView
        // Keyboard up: the list loses its bottom padding and the whole content view is raised by a
        // bottom margin instead.
        if (consumed) {
            setGone(b.bottomBar)
            val listView = b.listView
            listView.setPadding(
                listView.paddingLeft,
                listView.paddingTop,
                listView.paddingRight,
                0,
            )
            val imeBottom = insets.getInsets(Type.ime()).bottom
            val navigationBarsBottom = insets.getInsets(Type.navigationBars()).bottom
            val adsHeight = if (fragment.adsBehavior.isShown()) fragment.adsBehavior.height() else 0
            // The margin is the IME inset minus the navigation bar and, only while the ad is
            // shown, the ad height. IME 900, nav 48 and ad 150 give 702; with the ad hidden they
            // give 852.
            val updatedBottomMargin = imeBottom - (navigationBarsBottom + adsHeight)
            // The left, top and right margins are read and written back unchanged; only the bottom
            // margin differs between the two branches.
            val leftMargin = (b.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
            val topMargin = (b.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
            val rightMargin = (b.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0
            val params = (b.layoutParams as MarginLayoutParams).apply {
                this@apply.leftMargin = leftMargin
                this@apply.topMargin = topMargin
                this@apply.rightMargin = rightMargin
                this@apply.bottomMargin = updatedBottomMargin
            }
            // Assigning layoutParams again is what makes the view lay itself out with the new
            // margin.
            b.layoutParams = params
        } else {
            setVisible(b.bottomBar)
            val bottomBar = b.bottomBar
            // ContentPaddingRunnable runs once, just before the next draw, after the bar that was
            // just made visible has been laid out; the listener removes itself after that run.
            OneShotPreDrawListener.add(bottomBar, ContentPaddingRunnable(bottomBar, b))
            val leftMargin = (b.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
            val topMargin = (b.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
            val rightMargin = (b.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0
            val params = (b.layoutParams as MarginLayoutParams).apply {
                this@apply.leftMargin = leftMargin
                this@apply.topMargin = topMargin
                this@apply.rightMargin = rightMargin
                // Keyboard down: a bottom margin of 0 undoes the lift set while the keyboard was
                // shown.
                this@apply.bottomMargin = 0
            }
            b.layoutParams = params
        }
    }
}
