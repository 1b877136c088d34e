/*
 * Groups native ad configurations into a BaseNativeAds by passing its varargs straight through.
 */
package app.ads2

import com.zenrolio.foundation.android.advertising.integration.nativeads.BaseNativeAds
import ads.nativead.NativeAdConfiguration

@Suppress("SpreadOperator")
class NativeAdConfigGroup(
    vararg adConfigurations: NativeAdConfiguration
) : BaseNativeAds(*adConfigurations)
