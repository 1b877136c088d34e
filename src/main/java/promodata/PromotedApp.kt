package promodata

import androidx.annotation.StringRes

/**
 * A promoted app in the store: its package, another package that counts as the same app when
 * installed, and its name for analytics.
 */
class PromotedApp(
    @JvmField val packageName: String,
    @JvmField val alternativePackageName: String?,
    @JvmField @StringRes val analyticsName: Int,
)
