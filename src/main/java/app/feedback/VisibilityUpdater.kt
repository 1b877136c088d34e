/*
 * Hides the second and fourth text views while the keyboard's bottom inset is above zero, and
 * shows them again once it returns to zero. The padding argument is unused.
 */
package app.feedback

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackFragment
import ui.insets.InitialPadding

internal class VisibilityUpdater(private val fragment: FeedbackFragment) : Function3<View, WindowInsetsCompat, InitialPadding, Unit> {

    override fun invoke(container: View, insets: WindowInsetsCompat, initialPadding: InitialPadding) {
        val isVisible = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom > 0
        fragment.binding.fourthTextView.isVisible = !isVisible
        fragment.binding.secondTextView.isVisible = !isVisible
    }
}
