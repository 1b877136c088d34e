/*
 * Application base that, at startup, checks the process, installs SplitCompat, supplies in-app
 * purchase settings and a telemetry module, adds debug menu entries, handles the optional ads
 * module and starts collapsible banners for non-premium users. attachBaseContext runs first.
 * createSettings and createModules hand configuration objects to the delegate base. onCreate then
 * reads the injected debugMenuInflater and inAppController, so both must be injected by then, or
 * the lateinit access throws UninitializedPropertyAccessException.
 */
package com.zenrolio.pdfscanner

import android.content.Context
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import androidx.annotation.CallSuper
import app.purchase.InAppController
import app.store.PurchasedProductsStorage
import app.store2.BillingConfiguration
import app.store2.InAppProducts
import app.store2.InAppPurchaseConfig
import config.AppConfigProvider
import inapppurchase.googleplay.GooglePlayInAppPurchaseClient
import app.banner.CollapsibleBannerInitializer
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.debug.DebugMenu
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig
import com.google.android.play.core.splitcompat.SplitCompat
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import di.DebugMenuInflater
import di.showRatingScreen
import di.showRemoveAdsPromoDialog
import app.feedback.FeedbackConfigProvider
import javax.inject.Inject
import modules.IModule
import app.core.utils.ProcessGuard
import rating.RatingConfigProvider
import telemetry.TelemetryLogger
import toast.AdNetwork
import toast.ToastHelper

@Suppress("KotlinJniMissingFunction")
internal abstract class BaseApplication :
    ApplicationDelegateBase(),
    FeedbackConfigProvider,
    RatingConfigProvider {

    final override fun attachBaseContext(base: Context) {
        // SplitCompat.install needs this application's base context, so it has to follow
        // super.attachBaseContext. The two ProcessGuard checks surround that sequence and run on
        // the raw base context.
        ProcessGuard.enforceMainProcess(base)
        super.attachBaseContext(base)
        SplitCompat.install(this)
        ProcessGuard.enforceUserUnlocked(base)
    }

    /**
     * The app's store set-up: the Google Play client that sells the remove-ads product.
     */
    override fun createSettings(): InAppPurchaseConfig {
        // One storage instance goes both to the Google Play client and to the config, so both work
        // on the same object.
        val storeCallbacks = PurchasedProductsStorage()
        return InAppPurchaseConfig(
            GooglePlayInAppPurchaseClient(InAppProducts(AppConfigProvider.REMOVE_ADS_PRODUCT, emptyList()), storeCallbacks),
            storeCallbacks,
            object : BillingConfiguration {
                // Billing is on unconditionally; only debug mode follows the debug menu switch.
                override val isEnabled: Boolean
                    get() = true

                override val isDebugMode: Boolean
                    get() = DebugMenu.isEnabled()

                // The app sells the remove-ads product (no subscription is configured): an upgrade asked for by
                // an ad's remove-ads link opens its purchase screen, placed at the asking ad.
                override fun onUpgradeRequested(activity: android.app.Activity, source: String?) =
                    (inAppController as app.purchase.InAppControllerImpl).openWithContext(activity, source.orEmpty())
            },
        )
    }

    /**
     * The override is final, so subclasses cannot change the module list.
     */
    final override fun createModules() = listOf<IModule>(
        TelemetryLogger(this)
    )

    @CallSuper
    override fun onCreate() {
        super.onCreate()
        // disableFdsan is native, from the library the companion init loads behind the same API 30
        // gate; calling it on an older device would throw UnsatisfiedLinkError.
        if (VERSION.SDK_INT >= VERSION_CODES.R) {
            disableFdsan()
        }

        // Fails early when the debug menu inflater has not been injected
        debugMenuInflater
        // The cast throws ClassCastException unless the running application is a
        // ScannerApplication; the config is read once here and captured by the debug action.
        val config: RatingConfig = (this as ScannerApplication).ratingConfig
        DebugMenu.addText(DebugMenu.general, "Interstitial remove ads promo dialog") { activity, _ ->
            showRemoveAdsPromoDialog(activity)
        }
        DebugMenu.addText(DebugMenu.Category("Engagement"), "Show rating") { activity, _ ->
            showRatingScreen(activity, config)
        }

        val splitInstallManager = SplitInstallManagerFactory.create(this)
        val isAdsInstalled = splitInstallManager.installedModules.contains("ads")
        // On API 34 and below, a missing ads module is queued for deferred install. Every other
        // case reaches ToastHelper.show, including API 35 without the module installed.
        if (VERSION.SDK_INT <= VERSION_CODES.UPSIDE_DOWN_CAKE && !isAdsInstalled) {
            splitInstallManager.deferredInstall(listOf("ads"))
        } else {
            ToastHelper.show(this, listOf(AdNetwork.ADMOB_FACEBOOK, AdNetwork.ADMOB_INMOBI)) { }
        }

        // This reads the injected inAppController, so premium users get no collapsible banner
        // initialization.
        if (!inAppController.isPremium) {
            CollapsibleBannerInitializer.initialize(this)
        }
    }

    @Inject
    lateinit var debugMenuInflater: DebugMenuInflater

    @Inject
    lateinit var inAppController: InAppController

    companion object {
        /**
         * Runs once, when the companion is first initialized.
         */
        init {
            if (VERSION.SDK_INT >= VERSION_CODES.R) {
                System.loadLibrary("fdsan")
            }
        }

        @JvmStatic
        private external fun disableFdsan()
    }
}
