/*
 * When the keyboard shows, scrolls the fragment so the view that has focus inside the container is
 * in sight. The fragment's view is checked first because viewLifecycleOwner throws without one.
 */
package app.feedback

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.insets.InitialPadding

class ScrollToFocusedListener(private val fragment: FeedbackFragment) : Function3<View, WindowInsetsCompat, InitialPadding, Unit> {

    override fun invoke(container: View, insets: WindowInsetsCompat, initialPadding: InitialPadding) {
        val isVisible = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom > 0
        if (isVisible) {
            val focusedView = container.findFocus()
            if (focusedView != null) {
                val view = fragment.view
                if (view != null) {
                    // Dispatchers.Main queues the scroll to run after this inset pass instead of
                    // during it. The view lifecycle scope cancels the scroll if the view is
                    // destroyed before it runs.
                    fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        fragment.scrollToFocusedView(container, focusedView)
                    }
                }
            }
        }
    }
}
