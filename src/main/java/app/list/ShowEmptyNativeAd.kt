/*
 * View command handing a displayed native ad to the empty list.
 */
package app.list

import com.zenrolio.pdfscanner.commons.ui.base.events.Command as ViewCommand
import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo

data class ShowEmptyNativeAd(val adInfo: NativeAdInfo) : ViewCommand
