/*
 * Shows promo prompts based on interstitial ad events and changes in the document count. When
 * collected, the flow builder launches two pipelines into viewModelScope. The first requests the
 * supportAppPromoController promo when the latest click is a save click and the document count did
 * not drop. The second counts dismissed interstitials and requests the interstitialPromoController
 * promo on Requested events. Each collection launches a new pair of pipelines.
 */
package promo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.advertising.InterstitialAdsController
import app.advertising.InterstitialEvent
import app.usecase2.ObserveDocumentsUseCase
import app.platform.DispatcherProvider
import app.promo.InterstitialPromo
import app.promo.SupportAppPromo
import app.settings.AppSettings
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan

class PromoViewModel(
    val supportAppPromoController: InterstitialPromo,
    val interstitialPromoController: SupportAppPromo,
    interstitialAdsController: InterstitialAdsController,
    observeDocumentsUseCase: ObserveDocumentsUseCase,
    dispatcherProvider: DispatcherProvider,
) : ViewModel() {
    // Collecting this flow starts both promo pipelines in viewModelScope; it emits nothing itself.
    val promoEvents = flow<Unit> {
        // The empty-named seed Click maps to false, so combine gets a value before any real click.
        // Any later click with another name resets this to false.
        val allowedPromoPlacementFlow = interstitialAdsController.events
            .filterIsInstance<InterstitialEvent.Click>()
            .onStart { emit(InterstitialEvent.Click(name = "")) }
            .map { it.name == "EditScreenSaveClick" }
        // scan first emits (0,0), so this starts as true. Counts 2 then 1 give (0,2) then (2,1),
        // which map to true then false. An unchanged count also passes.
        val docsEditedOrSavedFlow = observeDocumentsUseCase(Unit)
            .map { it.size }
            // Pairs of (previous, current) document count.
            .scan(0 to 0) { acc, item -> acc.second to item }
            .map { it.second >= it.first }
        // combine emits when either side changes, using the latest value of the other. The
        // shouldShow check runs only when that value is true.
        combine(docsEditedOrSavedFlow, allowedPromoPlacementFlow) { documentsIncreased, saveClicked -> documentsIncreased && saveClicked }
            .filter { it && supportAppPromoController.shouldShow() }
            .filter { AppSettings.showDialogs }
            .onEach { supportAppPromoController.requestPromo() }
            .flowOn(dispatcherProvider.io)
            .launchIn(viewModelScope)

        // Dismissed is handled before the filter, so each dismissed interstitial is counted. Only
        // Requested events pass through to the promo request.
        interstitialAdsController.events
            .onEach { if (it is InterstitialEvent.Dismissed) interstitialPromoController.incrementPromoCount() }
            .filter { it is InterstitialEvent.Requested && interstitialPromoController.shouldShow() }
            .onEach { interstitialPromoController.requestPromo(it.placement) }
            .flowOn(dispatcherProvider.io)
            .launchIn(viewModelScope)
    }
}
