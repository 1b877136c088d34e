/*
 * Connects the native ads controller to the settings screen. On creation it subscribes to
 * controller events, filtered to the SETTINGS placement, and then requests a SETTINGS ad. A Shown
 * event becomes a ShowNativeAd command for the view. A Stopped event becomes ProductSelection,
 * which clears the container, followed by hiding the SETTINGS ad.
 */
package settings.nativead

import app.advertising.NativeAdsController
import app.advertising.NativeAdsController.Event
import app.advertising.NativeAdsController.Event.Shown
import app.advertising.NativeAdsController.Event.Stopped
import app.advertising.NativePlacement
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.context2.ContextHolder
import app.dialog.BaseViewModel
import app.platform.DispatcherProvider
import app.platform.StringProvider
import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo
import com.zenrolio.pdfscanner.core.analytics.Analytics
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.logging.Logger

internal class PreferenceViewModel(
    savedState: SavedStateHandle,
    dispatcherProvider: DispatcherProvider,
    override val logger: Logger,
    private val stringProvider: StringProvider,
    override val analytics: Analytics,
    val appSharer: ContextHolder,
    private val nativeAdController: NativeAdsController,
) : BaseViewModel() {
    override val stringResolver: StringProvider
        get() = stringProvider

    init {
        // Stopped, which names no placement, is accepted too, not only SETTINGS events.
        val placementsFilter = listOf(NativePlacement.SETTINGS)
        // launchIn collects in a coroutine of viewModelScope, so the subscription is cancelled
        // along with that scope.
        PlacementFilterFlow(nativeAdController.events, placementsFilter)
            .onEach(::handleNativeAdCommand)
            .launchIn(viewModelScope)

        nativeAdController.showAd(NativePlacement.SETTINGS)
    }

    /**
     * As an expression body, this when must cover every Event subtype, so a new subtype needs a
     * branch here. The cast throws if a Shown event carries info that is not a NativeAdInfo.
     */
    private fun handleNativeAdCommand(command: Event) = when (command) {
        is Shown -> sendCommand(ShowNativeAd(command.info as NativeAdInfo))
        is Stopped -> {
            // The view drops its ad before the controller hides the SETTINGS ad.
            sendCommand(ProductSelection)
            nativeAdController.hideAd(NativePlacement.SETTINGS)
        }
    }
}
