/*
 * Caps the width of a linear container's first child, and of the page's features container, at a
 * dimension resource, once, after a global layout. The listener unregisters itself first. It then
 * checks each view's width plus margins against the limit. A view that is over the limit is
 * narrowed and centered horizontally, and its layout params are reassigned so it lays out again.
 */
package app.subscription4

import android.view.Gravity
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.LinearLayout
import com.zenrolio.foundation.android.userinteraction.subscription.R

// Limits the first child of the container and the features container to the maximum page width
class LayoutWidthFitter(
    private val target: View,
    private val container: LinearLayout,
    private val page: StandardSubscriptionPage,
) : OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing itself first makes this a one-shot pass, so the layout params set below do not
        // lead to another check on later layouts.
        target.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val context = container.context
        val maxWidth = context.resources.getDimensionPixelSize(R.dimen.subscription_page_max_width)

        container.getChildAt(0).let { child ->
            val childWidth = child.width + ((child.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)
            val layoutWidth = childWidth + ((container.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)

            if (layoutWidth > maxWidth) {
                // The hard cast holds because the child sits in a LinearLayout container.
                val layoutParams = (child.layoutParams as LinearLayout.LayoutParams)

                // With a 600 px limit, a 700 px child with no margin, and container margins of 16
                // px each: 700 + 16 = 716 > 600, so the child becomes 600 - 16 - 16 = 568 px wide.
                val maxChildWidth = (maxWidth -
                    ((container.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) -
                    ((container.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0))

                layoutParams.width = maxChildWidth
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                child.layoutParams = layoutParams
            }
        }

        // Nothing happens here until the page has stored a features container.
        page.featuresContainer?.let { featureContainer ->
            val childWidth = featureContainer.width + ((featureContainer.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)
            val layoutWidth = childWidth + ((featureContainer.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)

            if (layoutWidth > maxWidth) {
                val layoutParams = (featureContainer.layoutParams as LinearLayout.LayoutParams)

                val maxChildWidth = (maxWidth -
                    ((featureContainer.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) -
                    ((featureContainer.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0))

                layoutParams.width = maxChildWidth
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                featureContainer.layoutParams = layoutParams
            }
        }
    }
}
