package config

import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfig
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig

/**
 * Supplies the configurations of the purchase, feedback and rating screens; they are built on each
 * read.
 */
interface UserInteractionConfigsProvider {
    val purchaseConfig: PurchaseConfig
    val feedbackConfig: FeedbackConfig
    val ratingConfig: RatingConfig
}
