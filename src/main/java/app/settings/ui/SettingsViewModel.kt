package app.settings.ui

import ads.interstitial.InterstitialAdsController
import androidx.lifecycle.SavedStateHandle
import app.dialog.BaseViewModel
import app.logging.Logger
import app.platform.DispatcherProvider
import app.platform.StringProvider
import com.zenrolio.pdfscanner.core.analytics.Analytics

/**
 * Supplies the logger, string provider and analytics that BaseViewModel takes as overrides.
 */
class SettingsViewModel(
    private val interstitialAdsController: InterstitialAdsController,
    savedState: SavedStateHandle,
    dispatcherProvider: DispatcherProvider,
    override val logger: Logger,
    override val stringProvider: StringProvider,
    override val analytics: Analytics,
) : BaseViewModel()
