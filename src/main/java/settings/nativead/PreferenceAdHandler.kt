/*
 * Applies ad commands from the view model to the settings preference's ad container. ShowNativeAd
 * replaces the container's views with the wrapper view built from the ad info, and
 * ProductSelection empties the container. Each change goes through the state's invoke helper, so
 * it runs at once if the preference is ready or is stored as the single pending action.
 */
package settings.nativead

import adconfig.getAdConfig
import app.advertising.NativePlacement
import android.view.View
import com.zenrolio.pdfscanner.feature.settings.preference.PreferenceFragment
import com.zenrolio.pdfscanner.commons.ui.base.events.Command

internal class PreferenceAdHandler(private val fragment: PreferenceFragment) {
    suspend operator fun invoke(command: Command) {
        val state = fragment.preferenceHolder
        when (command) {
            is ShowNativeAd -> {
                val nativeAdInfo = command.nativeAdInfo
                state {
                    // The preference is read when the block runs, not when the command arrives, so
                    // a preference that is still null at that moment drops the command.
                    preference?.let { adPreference ->
                        adPreference.adContainer?.removeAllViews()
                        val primary = nativeAdInfo.getNativeAdViewWrapper(
                            getAdConfig(NativePlacement.SETTINGS, adPreference.context),
                        )
                        if (primary != null) {
                            adPreference.adContainer?.addView(primary.adView as View)
                        }
                    }
                }
            }

            is ProductSelection -> state { preference?.adContainer?.removeAllViews() }
        }
    }

    // Runs the block at once when the preference is ready, otherwise keeps it to run later.
    private inline operator fun NativeAdState.invoke(crossinline block: NativeAdState.() -> Unit) {
        if (isReady) {
            block()
        } else {
            // This overwrites any earlier pending action, so only the last command before
            // readiness takes effect.
            pendingAction = { block() }
        }
    }
}
