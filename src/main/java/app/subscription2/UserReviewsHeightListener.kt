/*
 * Sets a review card's height to fit the longest review once the card has been laid out. The first
 * holder to run measures every review's title and body on copies of its text views and stores the
 * result in the adapter's itemHeight; holders that run later reuse that cached value, with 0
 * meaning not yet computed.
 */
package app.subscription2

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.zenrolio.foundation.android.userinteraction.subscription.view.UserReviewsCarousel
import kotlin.math.roundToInt

class UserReviewsHeightListener(
    private val view: View,
    private val carousel: UserReviewsCarousel.ReviewAdapter,
    private val holder: UserReviewsCarousel.ReviewAdapter.ReviewViewHolder
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        if (carousel.itemHeight == 0) {
            var maxLabelHeight = 0
            val titleView = holder.titleView
            val bodyView = holder.bodyView
            val reviews = carousel.reviews
            // Text is measured at the card's inner width, so lines wrap as they will inside its
            // horizontal padding.
            val width = view.width - (view.paddingLeft + view.paddingRight)
            val layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Copies of the holder's text views are measured so the shown views keep their text
            val titleMeasureView = with(carousel) { titleView.copyTextView(layoutParams) }
            val bodyMeasureView = with(carousel) { bodyView.copyTextView(layoutParams) }

            val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            // An exact width with an unspecified height lets each copy report the full height its
            // wrapped text needs.
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            for (review in reviews) {
                titleMeasureView.text = review.title
                bodyMeasureView.text = review.body
                titleMeasureView.measure(widthSpec, heightSpec)
                bodyMeasureView.measure(widthSpec, heightSpec)
                val labelHeight = titleMeasureView.measuredHeight + bodyMeasureView.measuredHeight
                if (labelHeight > maxLabelHeight) {
                    maxLabelHeight = labelHeight
                }
            }
            val verticalPaddings = view.paddingTop + view.paddingBottom
            // The card is 22 dp plus its own vertical padding, the tallest title-plus-body pair
            // and the text views' vertical padding; with no reviews the label part is 0.
            val baseHeight = 22.dp + verticalPaddings + maxLabelHeight + titleView.paddingTop + titleView.paddingBottom + bodyView.paddingTop + bodyView.paddingBottom
            carousel.itemHeight = baseHeight
        }

        view.layoutParams.height = carousel.itemHeight
        view.requestLayout()
    }
}

// Converts a dp value into whole pixels.
private val Int.dp: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics).roundToInt()
