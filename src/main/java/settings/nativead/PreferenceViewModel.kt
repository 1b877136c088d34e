package settings.nativead

import ads.AdPlacement
import ads.NativeAdController
import ads.NativeAdController.Command
import ads.NativeAdController.Command.Hide
import ads.NativeAdController.Command.Show
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.context2.AppSharer
import app.dialog.BaseViewModel
import app.platform.DispatcherProvider
import app.platform.StringProvider
import com.zenrolio.pdfscanner.core.analytics.Analytics
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger

internal class PreferenceViewModel(
    savedState: SavedStateHandle,
    dispatcherProvider: DispatcherProvider,
    override val logger: Logger,
    private val stringProvider: StringProvider,
    override val analytics: Analytics,
    private val appSharer: AppSharer,
    private val nativeAdController: NativeAdController,
) : BaseViewModel() {
    override val stringResolver: StringProvider
        get() = stringProvider

    init {
        // NON_SPECIFIED commands are accepted too, not only SETTINGS ones.
        val placementsFilter = listOf(AdPlacement.NON_SPECIFIED, AdPlacement.SETTINGS)
        // Collection runs in viewModelScope, so it stops when the view model is cleared.
        PlacementFilterFlow(nativeAdController.commandFlow, placementsFilter)
            .onEach(::handleNativeAdCommand)
            .launchIn(viewModelScope)

        // Starts loading early so an ad may already be ready when a Show command arrives.
        nativeAdController.preload(AdPlacement.SETTINGS)
    }

    private fun handleNativeAdCommand(command: Command) = when (command) {
        is Show -> sendCommand(ShowNativeAd(command.nativeAdInfo))
        is Hide -> {
            // The view drops its ad before the controller destroys the SETTINGS ad.
            sendCommand(ProductSelection)
            nativeAdController.destroy(AdPlacement.SETTINGS)
        }
    }
}
