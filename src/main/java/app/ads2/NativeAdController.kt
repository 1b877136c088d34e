/*
 * Loads small and large native ads and shows them at placements unless the user is premium. It
 * tracks what each placement displays. A showAd call made before loadAds is kept as a single
 * pending placement, and a later call overwrites it. loadAds replays that placement once the group
 * has started. Displayed ads go into a per-placement map. markShown reports each impression once,
 * and hideAd or a dismiss removes the entry.
 */
package app.ads2

import app.ads.AdsActivity
import app.advertising.NativePlacement
import app.perspective.ShownAdsFactory
import app.purchase.InAppController
import com.zenrolio.foundation.advertising.provider.content.AdInfo
import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewType
import com.zenrolio.foundation.advertising.provider.content.OnAdShowListener
import java.util.EnumMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class NativeAdController(
    private val inAppController: InAppController,
) : app.advertising.NativeAdsController {

    /**
     * NONE mode skips locking, so these configs must only be read from one thread.
     */
    private val smallNativeConfig = lazy(LazyThreadSafetyMode.NONE, SmallNativeConfigFactory())
    private val largeNativeConfig = lazy(LazyThreadSafetyMode.NONE, LargeNativeConfigFactory())
    private var nativeAds: NativeAdConfigGroup? = null
    private var pendingPlacement: NativePlacement? = null
    private val shownAds: EnumMap<NativePlacement, NativeAdDisplayInfo> by lazy(LazyThreadSafetyMode.NONE, ShownAdsFactory())
    private val eventFlow = MutableSharedFlow<app.advertising.NativeAdsController.Event>(extraBufferCapacity = 1)
    override val events = eventFlow.asSharedFlow()

    override fun loadAds(activity: AdsActivity) {
        if (nativeAds == null) {
            nativeAds = NativeAdConfigGroup(
                smallNativeConfig.value,
                largeNativeConfig.value
            )
        }

        nativeAds?.start(activity, smallNativeConfig.value, largeNativeConfig.value)
        // The pending placement is cleared after replay so that it shows only once.
        pendingPlacement?.let(::showAd)
        pendingPlacement = null
    }

    override fun showAd(placement: NativePlacement) {
        if (inAppController.isPremium) {
            return
        }

        if (nativeAds == null) {
            pendingPlacement = placement
            return
        }

        // Any view type other than TEMPLATE_SMALL gets the large config.
        val adConfig = if (placement.viewType == NativeAdViewType.TEMPLATE_SMALL) {
            smallNativeConfig.value
        } else {
            largeNativeConfig.value
        }

        nativeAds?.show(adConfig, object : OnAdShowListener {
            override fun onDisplay(info: AdInfo) {
                // The cast throws if the provider reports a different AdInfo type. Storing the new
                // info replaces any earlier entry unshown, so markShown reports the new ad again.
                val newInfo = NativeAdDisplayInfo(info as NativeAdInfo)
                shownAds[placement] = newInfo
                eventFlow.tryEmit(app.advertising.NativeAdsController.Event.Shown(info, placement))
            }

            override fun onDismiss(info: AdInfo) {
                super.onDismiss(info)
                shownAds.remove(placement)
            }

            override fun onError(errorTitle: String?, info: AdInfo) {
                super.onError(errorTitle, info)
                (info as? NativeAdInfo)?.onAdClosed()
            }
        })
    }

    override fun markShown(placement: NativePlacement) {
        val info = shownAds[placement] ?: return
        // The shown flag limits onAdShown to one call per displayed ad, however often markShown
        // runs.
        if (!info.shown) {
            shownAds[placement] = info.copy(shown = true)
            info.adInfo.onAdShown()
        }
    }

    override fun hideAd(placement: NativePlacement) {
        shownAds[placement]?.adInfo?.onAdClosed()
        shownAds.remove(placement)
    }

    /**
     * nativeAds stays set, so a later loadAds restarts this same group instead of building a new
     * one.
     */
    override fun stop() {
        pendingPlacement = null
        nativeAds?.stop()
        eventFlow.tryEmit(app.advertising.NativeAdsController.Event.Stopped)
    }
}
