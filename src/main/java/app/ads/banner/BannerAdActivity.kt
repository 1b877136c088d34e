package app.ads.banner

import android.view.ViewGroup
import android.widget.FrameLayout
import app.advertising.init.AdsInitializer
import app.advertising.init.executeInitializers
import app.analytics.Analytics2
import app.consent.ConsentListener
import app.consent.ConsentManager
import app.consent.ConsentStatus
import app.device.BrandBlacklist
import app.events.LogFactory
import app.events.LogLevel
import app.ui.base.BaseActivity
import app.util.DelayedRunnable
import ads.banner.BannerAdContainerConfiguration
import ads.banner.BannerAdSize
import blackfriday.BannerConfigurationProvider
import com.zenrolio.foundation.android.advertising.banner.BannerAdContainer
import com.zenrolio.foundation.applicationmanagement.market.Product
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.LinkedList
import kotlin.properties.Delegates

abstract class BannerAdActivity : BaseActivity {
    private val logger = LogFactory.getLogger("ZenrolioAdsActivity", LogLevel.Info)

    private lateinit var adsViewContainer: FrameLayout
    /**
     * Every assignment, even of the same value, retries loadBanner, but only once startBannerOnce
     * has run.
     */
    private var readyToInitialize: Boolean by Delegates.observable(true) { property, oldValue, newValue ->
        if (isStarted) {
            loadBanner()
        }
    }
    private var bannerAdContainer: BannerAdContainer? = null
    private var isStarted = false

    protected open val adConfig = BannerAdContainerConfiguration()
    protected abstract val adSize: BannerAdSize
    private val bannerConfig = BannerConfigurationProvider.noOpBanner

    open fun destroyBanner() {
        bannerAdContainer?.showWhenAttached()
    }

    private val bannerController = object : ConsentManager(this, object : ConsentListener {
        override fun onConsentStatusChanged(consentStatus: ConsentStatus, timedOut: Boolean) {
            // Timed-out results never start the banner; the listed statuses start it at most once,
            // any other status leaves it unstarted.
            if (timedOut) return
            when (consentStatus) {
                ConsentStatus.NotConsented,
                ConsentStatus.Limited,
                ConsentStatus.Consented,
                ConsentStatus.Debug,
                ConsentStatus.NotShown,
                ConsentStatus.NotWorsened,
                ConsentStatus.CcpaOptedIn,
                ConsentStatus.CcpaOptedOut -> startBannerOnce()
                else -> {}
            }
        }
    }) {
        override fun onConsentFlowFinished() {

        }
    }

    open val bannerConfigurationProvider: BannerConfigurationProvider get() = bannerConfig

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun setupAdsView() {
        adsViewContainer = findViewById(R.id.adsViewContainer)
        // With ads disabled the container is hidden and no banner view is built.
        if (!adsEnabled) {
            adsViewContainer.visibility = FrameLayout.GONE
            return
        }

        adsViewContainer.apply {
            visibility = FrameLayout.VISIBLE
            removeAllViews()

            this@BannerAdActivity.bannerAdContainer = null

            val container = BannerAdContainer(
                context = this@BannerAdActivity,
                adSize = adSize,
                bannerConfiguration = bannerConfigurationProvider,
                configuration = adConfig,
            )
            bannerAdContainer?.bannerLoadListener = null
            bannerAdContainer = container
            addView(container)
            (layoutParams as ViewGroup.LayoutParams).also { layoutParams ->
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

                // Reassigning the params, not only mutating them, makes the view lay out again at
                // full width and wrapped height.
                this@apply.layoutParams = layoutParams
            }
        }
    }

    override fun hideAds() {
        bannerAdContainer = null
        // hideAds may run before setupAdsView has assigned the container.
        if (::adsViewContainer.isInitialized) {
            adsViewContainer.removeAllViews()
            adsViewContainer.visibility = FrameLayout.GONE
        }
    }

    final override fun onProductPurchased(product: Product) {
        // Rebuilds the view so a purchase that disables ads hides it; loadBanner then returns
        // early.
        setupAdsView()
        loadBanner()
    }

    private fun startBannerOnce() {
        if (!isStarted) {
            isStarted = true
            loadBanner()
        }
    }

    private fun loadBanner() {
        if (!readyToInitialize || !adsEnabled) return
        if (BrandBlacklist.isBlacklistedDevice) {
            logger.warn("Not starting banner ads because device is blacklisted")
        } else {
            val onAdsInitialized = BannerStartTask(this, 0)
            if (AdsInitializer.isStarted) {
                // Initializers already started, so the start task is posted to the UI thread
                // through DelayedRunnable.
                runOnUiThread(DelayedRunnable(onAdsInitialized, 1))
            } else {
                // Set before taking the lock so later calls post the start task instead of
                // initializing again.
                AdsInitializer.isStarted = true
                synchronized(AdsInitializer.lock) {
                    val logger = Analytics2.getInstance().logger
                    // Snapshot and replace the list under the lock so each queued initializer runs
                    // once.
                    val initializers = AdsInitializer.initializers.toList()
                    AdsInitializer.initializers = LinkedList()

                    // GlobalScope keeps initialization running independently of this activity's
                    // lifecycle.
                    GlobalScope.launch {
                        executeInitializers(initializers, logger, this@BannerAdActivity, onAdsInitialized)
                    }
                }
            }
        }
    }
}
