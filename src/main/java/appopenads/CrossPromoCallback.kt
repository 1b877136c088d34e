package appopenads

import com.zenrolio.foundation.android.advertising.appopen.AppOpenAdManager

/**
 * Runs when the in-house cross-promo app-open screen closes: the manager may show again.
 */
class CrossPromoCallback : Runnable {
    override fun run() {
        AppOpenAdManager.showing = false
    }
}
