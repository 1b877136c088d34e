/*
 * Builds and fills the feature list and the reviews block of a subscription screen inside a
 * LinearLayout. inflateFeatures adds the include layout with one empty row per expected feature
 * and returns its root; bindFeatures must then be called on that root to fill the rows by
 * position. addReviews appends either a reviews carousel or plain spacing.
 */
package app.subscription2

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import font.FontLoader
import font.FontWeight
import app.subscription.ReviewedSubscriptionType
import theme.resolveTypeface
import com.zenrolio.foundation.android.userinteraction.setTextValue
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeFeaturesBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ItemFeatureBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.Feature
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import com.zenrolio.foundation.android.userinteraction.subscription.view.UserReviewsCarousel
import kotlin.math.roundToInt

fun LinearLayout.inflateFeatures(featureCount: Int): LinearLayout {
    val include = LayoutInflater.from(context).inflate(R.layout.include_features, this, false)
    addView(include)
    val binding = IncludeFeaturesBinding.bind(include)
    // With no features the include stays empty and the font is not loaded; otherwise one font is
    // loaded and shared by every row's title.
    if (featureCount != 0) {
        val font = FontLoader.load(context, context.resolveTypeface(R.attr.fontMedium), FontWeight.Medium)
        repeat(featureCount) {
            val container = binding.root
            val item = LayoutInflater.from(context).inflate(R.layout.item_feature, container, false)
            container.addView(item)
            ItemFeatureBinding.bind(item).titleView.typeface = font
        }
    }

    return binding.root
}

fun LinearLayout.addReviews(subscriptionType: SubscriptionType) {
    val reviewedType = subscriptionType as? ReviewedSubscriptionType
    val reviews = reviewedType?.reviews
    // Only a null list takes the spacer branch; an empty list still builds a carousel.
    if (reviewedType != null && reviews != null) {
        addView(Space(context), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 12.dp))
        val carousel = UserReviewsCarousel(context, reviews)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // Non-compact types get 16 dp above and below the carousel, on top of the 12 dp
            // spacer; compact ones sit directly after the spacer.
            if (!reviewedType.isCompact) {
                topMargin = 16.dp
                bottomMargin = 16.dp
            }
        }
        addView(carousel, params)
    } else {
        addView(Space(context), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 16.dp))
    }
}

fun LinearLayout.bindFeatures(features: List<Feature>) {
    IncludeFeaturesBinding.bind(this).apply {
        // Row i is the include root's child i, so there must be no more features than rows
        // inflated; getChildAt returns null past the last child.
        features.forEachIndexed { i, feature ->
            ItemFeatureBinding.bind(root.getChildAt(i)).apply {
                iconView.setImageResource(feature.icon)
                titleView.setTextValue(feature.title)
                labelView.setTextValue(feature.description)
            }
        }
    }
}

// Converts a dp value into whole pixels.
private val Int.dp: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics).roundToInt()
