/*
 * Runs the app's ad controllers in step with the activity's ad pause and resume callbacks, and
 * supplies the banner settings that the base banner activity reads. The injected adsBehavior
 * policy decides whether anything starts. The app-open, native and interstitial controllers must
 * all be assigned before the first pause or resume. Banner container and size settings are built
 * lazily on first read, and the in-house banner provider is a single instance made at
 * construction.
 */
package app.ads

import adcontrol.AdsPolicy
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.core.app.ActivityCompat
import ads.banner.BannerAdConfiguration
import ads.banner.BannerAdContainerConfiguration
import app.ads.banner.BannerAdActivity
import app.advertising.AppOpenAdController
import app.advertising.InterstitialAdsController
import app.advertising.NativeAdsController
import blackfriday.BannerConfigurationProvider
import blackfriday.UpgradeBannerConfiguration
import com.zenrolio.foundation.advertising.inhouse.LanviTecBannerApp
import com.zenrolio.foundation.advertising.inhouse.DefaultInHouseConfiguration
import com.zenrolio.foundation.advertising.inhouse.InHouseAdProvider

/**
 * Activity which shows ads
 */
abstract class AdsActivity(
    @LayoutRes contentLayoutId: Int = defaultCode,
) : BannerAdActivity(contentLayoutId) {

    private val inHouseConfiguration: AppInHouseConfiguration

    lateinit var appOpenAdController: AppOpenAdController
    lateinit var nativeAdsController: NativeAdsController
    lateinit var interstitialController: InterstitialAdsController
    /**
     * Both lazies use LazyThreadSafetyMode.NONE, so adConfig and adSize must be read from one
     * thread. Each initializer runs once, and later reads return the same value.
     */
    private val bannerAdContainerConfigurationLazy = lazy(
        LazyThreadSafetyMode.NONE,
        SecondaryBannerInitializer(this),
    )
    private val childSelector = lazy(
        LazyThreadSafetyMode.NONE,
        PrimaryBannerInitializer(this),
    )
    lateinit var adsBehavior: AdsPolicy

    init {
        inHouseConfiguration = AppInHouseConfiguration()
    }

    @CallSuper
    override fun pauseAds() {
        super.pauseAds()

        // Stopping happens whether or not ads are shown, so these lateinit controllers must be set
        // even when the policy hides ads.
        appOpenAdController.stop()
        nativeAdsController.stop()
        interstitialController.stop()

        (ActivityCompat.requireViewById<ViewGroup>(this, android.R.id.content).getChildAt(0)).requestApplyInsets()
    }

    @CallSuper
    override fun resumeAds() {
        super.resumeAds()

        // Controllers restart only while the policy allows ads.
        if (shouldShowAds()) {
            appOpenAdController.start()
            nativeAdsController.loadAds(this)
            interstitialController.show(this)
        }
    }

    @CallSuper
    override fun excludeLanviTecApps() {
        // Four in-house apps are excluded before delegating, so the exclusions are already in
        // place when the superclass version runs.
        InHouseAdProvider.excludeApp(
            LanviTecBannerApp.AI_TRANSCRIBE,
            LanviTecBannerApp.EGG_TIMER,
            LanviTecBannerApp.STEAK_TIMER,
            LanviTecBannerApp.TIMER,
        )
        super.excludeLanviTecApps()
    }

    override fun shouldShowAds(): Boolean {
        return adsBehavior.shouldShowAds()
    }

    override val adConfig: BannerAdContainerConfiguration
        get() = bannerAdContainerConfigurationLazy.value

    override val adSize: BannerAdConfiguration
        get() = childSelector.value

    override val bannerConfigurationProvider: BannerConfigurationProvider
        get() = inHouseConfiguration

    private companion object {
        const val defaultCode = 0
    }

    private class AppInHouseConfiguration : DefaultInHouseConfiguration() {
        /**
         * A new configuration is built from fixed literal values on every read.
         */
        override val upgradeBannerConfiguration: UpgradeBannerConfiguration
            get() = UpgradeBannerConfiguration(
                2131231004,
                2131099840,
                2131099843,
                2131099842,
                2131099841,
            )
    }
}
