package di

import androidx.fragment.app.FragmentActivity
import app.di.AppComponent
import dagger.hilt.internal.GeneratedComponentManager
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig

/**
 * Debug-menu action: shows the rating screen with the app's rating configuration, whatever its
 * show rules say.
 */
fun showRatingScreen(activity: FragmentActivity, config: RatingConfig) {
    EmpowerRatingScreen.showRatingDialog(activity, config.copy(alwaysShow = true))
}

/**
 * Debug-menu action: asks for the interstitial remove-ads promo through the app's promo events, so
 * the documents list shows the promo dialog the way it does after an interstitial.
 */
fun showRemoveAdsPromoDialog(activity: FragmentActivity) {
    val component = (activity.application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
    component.promoEventProducer.get().showInterstitial("DebugMenu")
}
