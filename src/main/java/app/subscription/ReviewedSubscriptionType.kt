package app.subscription

import com.zenrolio.foundation.android.userinteraction.subscription.model.UserReview

/** A paywall type that may show users' reviews; a compact one shows them without margins. */
interface ReviewedSubscriptionType {
    val reviews: List<UserReview>?
    val isCompact: Boolean
}
