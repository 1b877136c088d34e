package com.zenrolio.foundation.android.userinteraction.rating

import android.content.Intent
import android.os.Parcelable
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig
import kotlinx.parcelize.Parcelize

/**
 * How the rating screen looks and when it is shown. intent opens the store page for a high
 * rating; settings scopes the stored rating state (null: the app's own settings); the
 * algorithm parameters decide when the screen is shown again after a rating.
 */
@Parcelize
data class RatingConfig(
    val intent: Intent,
    val themeResId: Int,
    val purchaseConfig: PurchaseConfig? = null,
    val alwaysShow: Boolean = false,
    val dialogStyle: Boolean = false,
    val isDarkTheme: Boolean? = null,
    val lightStatusBar: Boolean = false,
    val lightNavigationBar: Boolean = false,
    val lockPortrait: Boolean = false,
    val settings: String? = null,
    val showCloseButton: Boolean = false,
    val showImage: Boolean = false,
    val showSubtext: Boolean = false,
    val showSubtitle: Boolean = false,
    val skipStars: Boolean = false,
    val texts: RatingLevelsConfig = RatingLevelsConfig.DEFAULT,
    val actionButtonRes: Int = 0,
    val algorithmParams: AlgorithmParams = AlgorithmParams(lowRatingCount = 5, lowRatingDays = 5, highRatingCount = 10, highRatingDays = 10),
    val useAlternateRules: Boolean = false,
) : Parcelable {

    /**
     * After a low (1 to 4) or high (5) rating, the screen comes back once the app has been
     * launched the given number of times and the given number of days have passed.
     */
    @Parcelize
    data class AlgorithmParams(
        val lowRatingCount: Int,
        val lowRatingDays: Int,
        val highRatingCount: Int,
        val highRatingDays: Int,
    ) : Parcelable
}
