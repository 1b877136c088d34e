/*
 * Binds the list screen's views to ListViewModel state while the fragment's view is resumed, and
 * shows remove-ads promo dialogs. Separate coroutines push drawer, list, toolbar and back-callback
 * state into the view binding. Promo events are debounced and then open a dialog.
 * repeatOnLifecycle cancels every collector when the view drops below RESUMED and restarts them
 * when it returns, so invoke suspends until the view lifecycle is destroyed. Each promo shown is
 * recorded in its tracker and logged through trackPromoEvent, and the dialog's remove and close
 * clicks are logged the same way.
 */
package app.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.promo.RemoveAdsPromoType
import app.ui.search.ToolbarUiState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class ObserveUiStateCollector(
    private val fragment: ListFragment,
    private val viewModel: ListViewModel
) {
    suspend operator fun invoke() = viewModel.run {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // This is a local helper so the dialog callbacks can capture the view model's
            // trackPromoEvent and sendEffect. Any promo type other than SupportAppEvent gets the
            // interstitial analytics names.
            fun showPromoDialog(promoType: RemoveAdsPromoType) {
                with(fragment.promoDialogController) {
                    fun onRemoveClicked(promoType: RemoveAdsPromoType) {
                        // A remove click logs the event and also asks the screen to start the
                        // ads-free purchase, with the source tagged "supportApp" or
                        // "interstitialPromo".
                        val promoRemoveAdsClickAction = if (promoType is RemoveAdsPromoType.SupportAppEvent) {
                            "SupportAppPromoRemoveAdsClick"
                        } else {
                            "InterstitialPromoRemoveAdsClick"
                        }
                        trackPromoEvent(promoRemoveAdsClickAction, promoType)
                        sendEffect(
                            ScreenEffect.PurchaseAdsFreeEffect(
                                if (promoType is RemoveAdsPromoType.SupportAppEvent) "supportApp" else "interstitialPromo"
                            )
                        )
                    }

                    // A close click only logs the event and sends no screen effect.
                    fun onCloseClicked(promoType: RemoveAdsPromoType) {
                        val promoCloseClickAction = if (promoType is RemoveAdsPromoType.SupportAppEvent) {
                            "SupportAppPromoCloseClick"
                        } else {
                            "InterstitialPromoCloseClick"
                        }
                        trackPromoEvent(promoCloseClickAction, promoType)
                    }

                    when (promoType) {
                        is RemoveAdsPromoType.SupportAppEvent -> showSupportAppPromoDialog(
                            ::onRemoveClicked,
                            ::onCloseClicked,
                            promoType
                        )
                        is RemoveAdsPromoType.InterstitialEvent -> showInterstitialDialog(
                            ::onRemoveClicked,
                            ::onCloseClicked,
                            promoType
                        )
                    }
                }

                val promoShowAction = if (promoType is RemoveAdsPromoType.SupportAppEvent) {
                    "SupportAppPromoShow"
                } else {
                    "InterstitialPromoShow"
                }

                // The tracker records the promo as shown right after the dialog is requested, and
                // before the show event is logged.
                when (promoType) {
                    is RemoveAdsPromoType.SupportAppEvent -> supportAppPromoTracker.recordShown()
                    is RemoveAdsPromoType.InterstitialEvent -> interstitialPromoTracker.recordShown()
                }
                trackPromoEvent(promoShowAction, promoType)
            }

            // Each flow gets its own launch, because collect never returns on an endless flow and
            // would block the collectors after it.
            launch {
                drawerState.onEach { state -> fragment.binding.drawer.setUiState(state) }.collect()
            }
            launch {
                listViewState.onEach { state -> fragment.binding.content.listView.setUiState(state) }.collect()
            }
            launch {
                // The toolbar receives every state, including Search. Only the bottom-bar step
                // skips Search, so the bar keeps whatever visibility it had before.
                toolbarState.onEach { state -> fragment.binding.content.toolbar.setUiState(state) }
                    // The search state leaves the bottom bar as it is
                    .filter { state -> state !is ToolbarUiState.Search }
                    .onEach { state ->
                        with(fragment.binding.content.bottomBar) {
                            // The bottom bar is hidden only in Selection.
                            when (state) {
                                is ToolbarUiState.Selection -> hide()
                                else -> show()
                            }
                        }
                    }.collect()
            }
            launch {
                backCallbackEnabled.onEach { enabled ->
                    fragment.backPressedCallback.isEnabled = enabled
                }.collect()
            }
            // With debounce(500), a promo opens only after 500 ms pass with no newer promo, so a
            // burst shows one dialog for the last event. launchIn(this) ties the collection to the
            // repeatOnLifecycle scope, like the launches above.
            promoRepository.promoFlow()
                .debounce(500)
                .onEach(::showPromoDialog)
                .launchIn(this)
        }
    }
}
