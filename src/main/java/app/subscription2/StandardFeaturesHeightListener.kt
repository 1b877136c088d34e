/*
 * Sizes a feature card from text measurements once its view has been laid out. The height is
 * computed once per adapter and cached in its itemHeight, where 0 means not yet computed; holders
 * that run later only apply the cached value to their card container and request a layout.
 */
package app.subscription2

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import com.zenrolio.foundation.android.userinteraction.resolveText
import com.zenrolio.foundation.android.userinteraction.subscription.view.StandardFeaturesCarousel
import kotlin.math.roundToInt

internal class StandardFeaturesHeightListener(
    private val view: View,
    private val carousel: StandardFeaturesCarousel.FeatureAdapter,
    private val holder: StandardFeaturesCarousel.FeatureAdapter.FeatureViewHolder
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val textWidth = view.width - 32.dp

        if (carousel.itemHeight == 0) {
            // The result is the tallest feature, 32 dp plus the measured title and description
            // heights, but never below 108 dp; at density 2 a 40 px title and a 100 px description
            // give 204 px, so 216 px is kept.
            val height = carousel.features.fold(108.dp) { height, feature ->
                12.dp
                    .plus(16.dp)
                    .plus(4.dp)
                    .plus(carousel.measureTextHeight(feature.title.resolveText(view.context), textSize = 18, width = textWidth))
                    .plus(carousel.measureTextHeight(feature.description.resolveText(view.context), textSize = 15, width = textWidth))
                    .coerceAtLeast(height)
            }

            carousel.itemHeight = height
        }

        holder.cardContainer.layoutParams.height = carousel.itemHeight
        holder.cardContainer.requestLayout()
    }
}

// Converts a dp value into whole pixels.
private val Int.dp: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics).roundToInt()
