package app.ui.base

import android.os.Bundle
import androidx.annotation.CallSuper
import com.zenrolio.foundation.applicationmanagement.market.Product

/**
 * The activity base with ad hooks: after creation the ads view is set up when ads are shown and
 * hidden otherwise; ads resume with the activity and are paused when it is destroyed: the app-open
 * ads keep watching the process while the app is in the background, so that a return to the app shows one.
 */
abstract class BaseActivity : com.zenrolio.foundation.android.BaseActivity {

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Whether this activity shows ads now.
     */
    val adsEnabled: Boolean
        get() = shouldShowAds()

    abstract fun shouldShowAds(): Boolean

    abstract fun setupAdsView()

    abstract fun hideAds()

    open fun onProductPurchased(product: Product) {
    }

    open fun pauseAds() {
    }

    open fun resumeAds() {
    }

    /**
     * Names the cross-promotion apps this activity does not advertise.
     */
    open fun excludeLanviTecApps() {
    }

    @CallSuper
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        excludeLanviTecApps()
        if (adsEnabled) {
            setupAdsView()
        } else {
            hideAds()
        }
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // A purchase made meanwhile (on the purchase screen) takes the ads away on return.
        if (!adsEnabled) hideAds()
        resumeAds()
    }

    @CallSuper
    override fun onDestroy() {
        pauseAds()
        super.onDestroy()
    }
}
