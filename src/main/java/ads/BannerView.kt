package ads

import android.view.View

/**
 * An in-house banner (cross-promotion, upgrade, sale) shown in the banner container until a network
 * banner arrives.
 */
interface BannerView {
    val view: View

    fun setDarkTheme(darkTheme: Boolean)
}
