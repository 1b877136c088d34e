package config

import android.content.Context
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfig
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfigProvider
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig
import app.purchase.InAppController
import j8.b_2
import app.store2.GooglePlayStoreIntent

class AppConfigProvider (
    val context: Context,
    val inAppController: InAppController,
) : UserInteractionConfigsProvider {

    /**
     * Only the resource ids come from the builder. The four strings passed are always empty and
     * the last flag is always true.
     */
    override val purchaseConfig: PurchaseConfig get() {
        val purchaseConfig = PurchaseConfig.a_2(
            b_2.a,
            2131951646,
        )
        purchaseConfig.c = 2132017957
        purchaseConfig.d = 2132017961

        return PurchaseConfig(
            purchaseConfig.a,
            purchaseConfig.b,
            "",
            "",
            "",
            "",
            purchaseConfig.c,
            purchaseConfig.d,
            null,
            null,
            null,
            null,
            true,
        )
    }

    override val feedbackConfig: FeedbackConfig get() {
        val feedbackConfig = FeedbackConfig.a_2()
        feedbackConfig.c(context.getString(R.string.dev_mail))
        feedbackConfig.e()
        // Topics are registered in this order.
        FeedbackConfig.a_2.a(feedbackConfig, R.string.general_feedback)
        FeedbackConfig.a_2.a(feedbackConfig, R.string.map_download_feedback)
        FeedbackConfig.a_2.a(feedbackConfig, R.string.bug_article)
        FeedbackConfig.a_2.a(feedbackConfig, R.string.point_feedback)
        FeedbackConfig.a_2.a(feedbackConfig, R.string.settings_category_backup_restore)
        // Applies only when l0_2.b(inAppController) is true. The application from C4.a_2.a must
        // implement PurchaseConfigProvider, or the cast throws ClassCastException.
        if (l0_2.b(inAppController)) {
            val application = context.applicationContext
            feedbackConfig.d((application as PurchaseConfigProvider).c())
        }
        return feedbackConfig.b()
    }

    override val ratingConfig: RatingConfig get() {
        val storeIntent = GooglePlayStoreIntent.createIntentWithParameters(
            context,
            context.packageName,
            listOf(),
        )

        val ratingConfig = RatingConfig.a_2(storeIntent)
        ratingConfig.b = 2132017962
        ratingConfig.d = "v3-"
        // Same cast rule as in b(). Otherwise c stays null.
        ratingConfig.c = if (l0_2.b(inAppController)) {
            val application = context.applicationContext
            (application as PurchaseConfigProvider).c()
        } else {
            null
        }

        // Arguments are positional. Fields e to i keep the builder's defaults because this method
        // never sets them.
        return RatingConfig(
            ratingConfig.a,
            ratingConfig.b,
            ratingConfig.c,
            false,
            listOf(),
            5,
            false,
            null,
            false,
            null,
            null,
            false,
            ratingConfig.d,
            false,
            ratingConfig.e,
            false,
            false,
            ratingConfig.f,
            ratingConfig.g,
            ratingConfig.h,
            ratingConfig.i,
            0,
        )
    }
}
