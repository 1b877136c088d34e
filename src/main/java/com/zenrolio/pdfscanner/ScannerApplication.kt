/*
 * Concrete application that serves the rating, feedback and purchase configs from the injected
 * UserInteractionConfigsProvider. After the base startup in super.onCreate, it loads OpenCV,
 * forces the light theme and registers a keep-screen-on activity callback.
 */
package com.zenrolio.pdfscanner

import app.activitylifecycle.ActivityLifecycleRegistrar.registerActivityCallbacks
import androidx.appcompat.app.AppCompatDelegate
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfig
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfigProvider
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig
import app.di.HiltScannerApplication
import app.di.KeepScreenOnActivityCallback
import app.settings3.Preferences
import config.UserInteractionConfigsProvider
import javax.inject.Inject
import nu.pattern.OpenCV

internal class ScannerApplication : HiltScannerApplication(), PurchaseConfigProvider {
    /**
     * The configs are read from the provider on every access, not cached.
     */
    override val ratingConfig: RatingConfig
        get() = userInteractionConfigsProvider.ratingConfig

    /**
     * These getters delegate straight to the provider, so calling them before injection throws
     * UninitializedPropertyAccessException.
     */
    override fun getFeedbackConfig(): FeedbackConfig =
        userInteractionConfigsProvider.feedbackConfig

    override fun getPurchaseConfig(): PurchaseConfig =
        userInteractionConfigsProvider.purchaseConfig

    @Inject
    lateinit var appStateHelper: Preferences

    @Inject
    lateinit var userInteractionConfigsProvider: UserInteractionConfigsProvider

    override fun onCreate() {
        super.onCreate()
        // The document detection and image filters use OpenCV, whose native library is loaded here.
        OpenCV.loadLocally()
        // Night mode is fixed off for the whole app, whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // The callback gets this application as its context.
        registerActivityCallbacks(KeepScreenOnActivityCallback(this))
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
