package app.splash

import androidx.core.content.ContextCompat
import app.subscription3.VerticalPlansView
import com.zenrolio.foundation.android.userinteraction.subscription.view.ContentScrollView
import com.zenrolio.pdfscanner.main.MainActivity

// Several no-argument lambdas share this class; the id selects the body
class ThunkAdapter(private val receiver: Any, private val id: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Receiver type is tied to id: 0 MainActivity, 1 ContentScrollView, otherwise
        // VerticalPlansView; a mismatch throws ClassCastException.
        return when (id) {
            0 -> {
                (receiver as MainActivity).finish()
                Unit
            }
            1 -> {
                val contentScrollView = receiver as ContentScrollView
                // A null drawable throws IllegalStateException instead of being returned.
                checkNotNull(ContextCompat.getDrawable(contentScrollView.context, contentScrollView.drawableRes))
            }
            else -> VerticalPlansView.createFirstPlanItem(receiver as VerticalPlansView)
        }
    }
}
