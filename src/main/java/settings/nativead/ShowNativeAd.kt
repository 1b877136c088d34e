package settings.nativead

import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo
import command.ViewCommand

/**
 * Sent to the view when a Show command passes the placement filter.
 */
data class ShowNativeAd(val nativeAdInfo: NativeAdInfo) : ViewCommand
