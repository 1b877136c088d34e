/*
 * An abstract base activity that puts a banner ad container into the layout's ads slot and starts
 * loading it once consent allows. setupAdsView builds a fresh BannerAdContainer in the
 * FrameLayout, and hideAds empties that slot again. onProductPurchased rebuilds the slot and tries
 * loading again. Consent results reach startBannerOnce, which marks the activity started.
 * loadBanner then also requires readyToInitialize, adsEnabled and a device not on the blacklist.
 * The first activity to load takes the pending initializers from InitializerRegistry and runs them
 * in a coroutine, and any later load calls its callback straight away on the UI thread.
 */
package app.ads.banner

import android.view.ViewGroup
import android.widget.FrameLayout
import app.advertising.init.executeInitializers
import analytics.Analytics2
import app.consent.ConsentFlowListener
import app.consent.ConsentManager
import app.consent.ConsentStatus
import app.device.BrandBlacklist
import app.logging.LogLevel
import app.logging.LoggerFactory
import app.ui.base.BaseActivity
import ads.banner.BannerAdContainerConfiguration
import ads.banner.BannerAdConfiguration
import blackfriday.BannerConfigurationProvider
import com.zenrolio.pdfscanner.R
import com.zenrolio.foundation.android.advertising.banner.BannerAdContainer
import com.zenrolio.foundation.applicationmanagement.market.Product
import initialization.InitializerRegistry
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.LinkedList
import kotlin.properties.Delegates

abstract class BannerAdActivity : BaseActivity {
    private val logger = LoggerFactory.getLogger("ZenrolioAdsActivity", LogLevel.Info)

    private lateinit var adsViewContainer: FrameLayout
    /**
     * Observable fires on every assignment, even one to the same value, but loads only after
     * startBannerOnce has run; loadBanner itself returns at once when the new value is false.
     */
    private var readyToInitialize: Boolean by Delegates.observable(true) { property, oldValue, newValue ->
        if (isStarted) {
            loadBanner()
        }
    }
    private var bannerAdContainer: BannerAdContainer? = null
    /**
     * Set to true only in startBannerOnce and never reset here, so consent can start the banner at
     * most once per activity.
     */
    private var isStarted = false

    internal open val adConfig = BannerAdContainerConfiguration()
    protected abstract val adSize: BannerAdConfiguration
    private val bannerConfig = BannerConfigurationProvider.noOpBanner

    open fun showBanner() {
        // Does nothing while no container exists, that is before setupAdsView or after hideAds.
        bannerAdContainer?.showWhenAttached()
    }

    // Built on first use: the manager reads the application context, which the activity has only
    // once it is attached.
    val consentManager: ConsentManager by lazy { object : ConsentManager(this@BannerAdActivity, ConsentFlowListener { consentStatus, timedOut ->
            if (timedOut) return@ConsentFlowListener
            /**
             * Timed-out results have already returned, so only these three statuses start the
             * banner; any other status leaves it unstarted.
             */
            when (consentStatus) {
                ConsentStatus.CONSENT_GRANTED,
                ConsentStatus.NOT_REQUIRED,
                ConsentStatus.CONSENT_OBTAINED -> startBannerOnce()
                else -> {}
            }
    }) {
        override fun onConsentFlowFinished() {

        }
    } }

    /**
     * Defaults to the no-op banner configuration unless a subclass overrides this getter.
     */
    open val bannerConfigurationProvider: BannerConfigurationProvider get() = bannerConfig

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun setupAdsView() {
        // The layout must contain R.id.adsViewContainer; this is where the lateinit field gets
        // set, which hideAds checks before touching it.
        adsViewContainer = findViewById<FrameLayout>(R.id.adsViewContainer)!!
        if (!adsEnabled) {
            adsViewContainer.visibility = FrameLayout.GONE
            return
        }

        adsViewContainer.apply {
            visibility = FrameLayout.VISIBLE
            removeAllViews()

            // The old container's load listener is cleared before its reference is dropped and a
            // new container replaces it.
            this@BannerAdActivity.bannerAdContainer?.setBannerLoadListener(null)
            this@BannerAdActivity.bannerAdContainer = null

            val container = BannerAdContainer(
                activity = this@BannerAdActivity,
                bannerConfiguration = adSize,
                inHouseConfiguration = bannerConfigurationProvider,
                containerConfiguration = adConfig,
            )
            bannerAdContainer = container
            addView(container)
            (layoutParams as ViewGroup.LayoutParams).also { layoutParams ->
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // The slot spans the parent's width and is only as tall as the banner; assigning
                // layoutParams back makes the view take the change.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

                this@apply.layoutParams = layoutParams
            }
        }
    }

    override fun hideAds() {
        bannerAdContainer = null
        // Guards against hideAds running before setupAdsView has assigned the container field.
        if (::adsViewContainer.isInitialized) {
            adsViewContainer.removeAllViews()
            adsViewContainer.visibility = FrameLayout.GONE
        }
    }

    final override fun onProductPurchased(product: Product) {
        setupAdsView()
        // This path does not check isStarted, so a purchase can load before consent does;
        // loadBanner's other gates still apply.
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
            logger.writer.write("WARN", "Not starting banner ads because device is blacklisted")
        } else {
            val onAdsInitialized = BannerStartTask(this, 0)
            // An earlier load already started the initializers, so the callback runs directly on
            // the UI thread.
            if (InitializerRegistry.isStarted) {
                runOnUiThread { onAdsInitialized.onInitialized() }
            } else {
                // The flag is set before the lock is taken, so later loads in this process take
                // the branch above.
                InitializerRegistry.isStarted = true
                synchronized(InitializerRegistry.lock) {
                    val logger = Analytics2.getInstance().logger
                    val initializers = InitializerRegistry.initializers.toList()
                    // The pending list is copied and replaced with an empty one under the lock.
                    // Initializers registered afterwards are not part of this batch.
                    InitializerRegistry.initializers = LinkedList()

                    GlobalScope.launch {
                        // The batch runs in GlobalScope, so it is not cancelled with this
                        // activity.
                        executeInitializers(initializers, logger, this@BannerAdActivity, onAdsInitialized)
                    }
                }
            }
        }
    }
}
