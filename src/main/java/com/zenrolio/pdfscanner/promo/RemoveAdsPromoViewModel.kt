/*
 * Decides when to show a support-app promo and passes interstitial ad events to the interstitial
 * promo controller, using two flows collected in viewModelScope on Dispatchers.Default. The
 * support promo needs a click at the edit screen's save placement and a document count that did
 * not drop.
 */
package com.zenrolio.pdfscanner.promo

import ads.InterstitialAdsController
import ads.PromoEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenrolio.pdfscanner.core.analytics.Analytics
import documents.documentsFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*
import logging.Logger
import promocontrol.InterstitialPromoController
import promocontrol.SupportAppPromoController
import providers.DispatcherProvider
import providers.StringProvider
import usecases.ObserveDocumentsUseCase
import viewmodel.BaseViewModel

class RemoveAdsPromoViewModel(
    private val supportAppPromoController: SupportAppPromoController,
    private val interstitialPromoController: InterstitialPromoController,
    private val interstitialAdsController: InterstitialAdsController,
    private val observeDocumentsUseCase: ObserveDocumentsUseCase,
    savedState: SavedStateHandle,
    dispatcherProvider: DispatcherProvider,
    override val logger: Logger,
    override val stringProvider: StringProvider,
    override val analytics: Analytics,
) : BaseViewModel() {

    init {
        val newDocumentAdShown = interstitialAdsController.observeAdEvents()

        // Starts with an empty click event so the combined flow can emit before any click
        val placementClick = newDocumentAdShown
            .filterIsInstance<PromoEvent.PromoClickEvent>()
            .onStart { emit(PromoEvent.PromoClickEvent("")) }
            .map { promoEvent ->
                promoEvent.placement == "EditScreenSaveClick"
            }

        // Pairs each count with the one before, seeded with (0, 0), so the flow is true unless the
        // count fell; for example, counts 3 then 2 give (3, 2), which is false, while the seed
        // itself yields true.
        val placementCount = observeDocumentsUseCase.documentsFlow()
            .map { documents -> documents.size }
            .scan(Pair(0, 0)) { accumulator, currentValue ->
                Pair(accumulator.second, currentValue)
            }
            .map { apiResponse -> apiResponse.second >= apiResponse.first }

        // combine waits until both flows have emitted, then re-checks on each new value; showPromo
        // runs only when both are true and the controller's shouldShow agrees.
        combine(placementCount, placementClick) { a, b -> a && b }
            .filter { it && supportAppPromoController.shouldShow() }
            .onEach { supportAppPromoController.showPromo() }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)

        interstitialAdsController.observeAdEvents().onEach {
            // Dismissals are reported before the filter, so shouldShow does not gate them.
            if (it is PromoEvent.PromoDismissedEvent) {
                interstitialPromoController.onAdDismissed()
            }
        }.filter {
            (it is PromoEvent.PromoShownEvent) && interstitialPromoController.shouldShow()

        }.onEach {
            interstitialPromoController.onAdShown(it.placement)
        }.flowOn(Dispatchers.Default).launchIn(viewModelScope)
    }

}
