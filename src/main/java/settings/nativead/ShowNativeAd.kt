/*
 * A command carrying the ad info that the handler turns into an ad view.
 */
package settings.nativead

import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo
import com.zenrolio.pdfscanner.commons.ui.base.events.Command

data class ShowNativeAd(val nativeAdInfo: NativeAdInfo) : Command
