/*
 * Pairs a displayed native ad with whether its impression has been reported.
 */
package app.ads2

import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo

data class NativeAdDisplayInfo(
    val adInfo: NativeAdInfo,
    val shown: Boolean = false
)
