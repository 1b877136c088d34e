/*
 * Defers the border check of a FilterImageView until the view is attached, then launches it in the
 * view tree's lifecycle scope.
 */
package app.filter

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class AttachListener(
    private val view: View,
    private val filterImage: FilterImageView,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        // Removed first, so one registration runs the check at most once, even if the view is
        // attached again later.
        view.removeOnAttachStateChangeListener(this)
        filterImage.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            filterImage.maybeShowBorder()
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
