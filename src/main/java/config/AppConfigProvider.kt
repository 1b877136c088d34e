package config

import android.content.Context
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfig
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfigProvider
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig
import app.purchase.InAppController
import com.zenrolio.foundation.applicationmanagement.market.Product
import com.zenrolio.pdfscanner.R
import app.store2.GooglePlayStoreIntent

class AppConfigProvider (
    val context: Context,
    val inAppController: InAppController,
) : UserInteractionConfigsProvider {

    /**
     * Only the resource ids are set. The four texts are left empty and the screen is kept in
     * portrait.
     */
    override val purchaseConfig: PurchaseConfig
        get() = PurchaseConfig(
            product = REMOVE_ADS_PRODUCT,
            appName = 2131951646,
            theme = 2132017957,
            errorDialogTheme = 2132017961,
            forcePortrait = true,
        )

    override val feedbackConfig: FeedbackConfig
        get() {
            val feedbackConfig = FeedbackConfig.Builder()
            feedbackConfig.setAppEmail(context.getString(R.string.dev_mail))
            feedbackConfig.useAlternateTheme()
            // Topics are registered in this order.
            feedbackConfig.addIssue(R.string.general_feedback)
            feedbackConfig.addIssue(R.string.map_download_feedback)
            feedbackConfig.addIssue(R.string.bug_article)
            feedbackConfig.addIssue(R.string.point_feedback)
            feedbackConfig.addIssue(R.string.settings_category_backup_restore)
            // Applies only while the user is not premium. The application must implement
            // PurchaseConfigProvider, or the cast throws ClassCastException.
            if (!inAppController.isPremium) {
                val application = context.applicationContext
                feedbackConfig.setPurchaseConfig((application as PurchaseConfigProvider).getPurchaseConfig())
            }
            return feedbackConfig.build()
        }

    override val ratingConfig: RatingConfig
        get() {
            val storeIntent = GooglePlayStoreIntent.createIntentWithParameters(
                context,
                context.packageName,
                listOf(),
            )
            // Same rule as for the feedback config. Otherwise there is no purchase config.
            val purchaseConfig = if (!inAppController.isPremium) {
                val application = context.applicationContext
                (application as PurchaseConfigProvider).getPurchaseConfig()
            } else {
                null
            }
            // The other settings keep RatingConfig's defaults.
            return RatingConfig(
                intent = storeIntent,
                themeResId = 2132017962,
                purchaseConfig = purchaseConfig,
                settings = "v3-",
            )
        }

    internal companion object {
        /**
         * The store product that removes the ads.
         */
        val REMOVE_ADS_PRODUCT = Product.Purchase("remove_ads")
    }
}
