package app.settings.ui

import app.advertising.InterstitialAdsController
import androidx.lifecycle.SavedStateHandle
import app.dialog.BaseViewModel
import app.edit.ClickHandler
import app.logging.Logger
import app.platform.DispatcherProvider
import app.platform.StringProvider
import com.zenrolio.pdfscanner.core.analytics.Analytics

/**
 * Supplies the logger, string provider and analytics that BaseViewModel takes as overrides.
 */
class SettingsViewModel(
    val adsController: InterstitialAdsController,
    savedState: SavedStateHandle,
    dispatcherProvider: DispatcherProvider,
    override val logger: Logger,
    override val stringResolver: StringProvider,
    override val analytics: Analytics,
) : BaseViewModel() {

    /**
     * Toolbar back and system back: the click is logged for analytics and the interstitial
     * controller, then the screen is left.
     */
    fun onBackPressed() {
        ClickHandler(1, this).invoke()
    }
}
