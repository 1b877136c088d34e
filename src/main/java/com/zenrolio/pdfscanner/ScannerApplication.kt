package com.zenrolio.pdfscanner

import activitylifecycle.registerActivityCallbacks
import androidx.appcompat.app.AppCompatDelegate
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfig
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig
import app.di.HiltScannerApplication
import app.di.KeepScreenOnActivityCallback
import javax.inject.Inject
import state.AppStateHelper

internal class ScannerApplication : HiltScannerApplication() {
    /**
     * Both configs are read from the provider on every access, not cached.
     */
    override val ratingConfig: RatingConfig
        get() = userInteractionConfigsProvider.ratingConfig

    override val feedbackConfig: FeedbackConfig
        get() = userInteractionConfigsProvider.feedbackConfig

    @Inject
    lateinit var appStateHelper: AppStateHelper

    override fun onCreate() {
        super.onCreate()
        // This forces light mode for every activity, whatever the system theme is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        registerActivityCallbacks(KeepScreenOnActivityCallback(this))
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
