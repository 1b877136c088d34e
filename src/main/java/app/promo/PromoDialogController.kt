package app.promo

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.R
import app.di.AppComponent
import app.events.EventParam
import app.events.ParametrizedEvent
import app.logging.logEvent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

/**
 * Shows the promo dialogs the promo policies ask for (PromoEvents) over the documents list: the support-app
 * promo after saves and the remove-ads promo before an interstitial. A shown promo is recorded in its policy;
 * the remove-ads button opens the purchase screen from the promo's placement.
 */
class PromoDialogController(private val activity: FragmentActivity) {

    private val component get() = (activity.application as GeneratedComponentManager<*>).generatedComponent() as AppComponent

    /** Collects the promo events while the fragment's view is resumed, so a dialog never opens on a paused screen. */
    fun show(fragment: Fragment) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // A quick burst of promo requests opens a single dialog.
                component.promoEvents.get().events().debounce(500).collect(::showPromo)
            }
        }
    }

    private fun showPromo(event: PromoEvent) {
        val placement = when (event) {
            is PromoEvent.SupportApp -> "supportApp".also { component.interstitialPromoPolicy.get().saveShowState() }
            is PromoEvent.Interstitial -> "interstitialPromo".also { component.supportAppPromoPolicy.get().markPromoShown() }
        }
        // Analytics names: "SupportAppPromo..." or "InterstitialPromo...", with the interstitial's placement.
        val prefix = if (event is PromoEvent.SupportApp) "SupportAppPromo" else "InterstitialPromo"
        fun track(action: String) = logEvent(ParametrizedEvent(prefix + action,
            *listOfNotNull((event as? PromoEvent.Interstitial)?.let { EventParam("placement", it.placement) }).toTypedArray()))
        track("Show")
        val builder = AlertDialog.Builder(activity)
        if (event is PromoEvent.SupportApp) {
            builder.setTitle(R.string.dlg_support_app_title).setMessage(R.string.dlg_support_app_body)
                .setNegativeButton(R.string.btn_support_app_later) { _, _ -> track("CloseClick") }
        } else {
            builder.setTitle(R.string.dlg_support_app_body).setMessage(R.string.dlg_support_app_dismiss_hint)
                .setNegativeButton(R.string.btn_dismiss) { _, _ -> track("CloseClick") }
        }
        builder.setPositiveButton(R.string.btn_support_app) { _, _ ->
            track("RemoveAdsClick")
            component.createInAppController().openWithContext(activity, placement)
        }.show()
    }
}
