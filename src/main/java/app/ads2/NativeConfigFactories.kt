package app.ads2

import com.zenrolio.foundation.advertising.admob.nativead.AdMobRemoteConfigNativeAdConfiguration

/**
 * The native ad unit of the small template.
 */
internal class SmallNativeConfigFactory : () -> AdMobRemoteConfigNativeAdConfiguration {
    override fun invoke() = AdMobRemoteConfigNativeAdConfiguration(
        "NATIVE_SMALL_AD_UNIT_ID",
        remoteConfigKey = "nativeSmall_id"
    )
}

/**
 * The native ad unit of the medium (large) template.
 */
internal class LargeNativeConfigFactory : () -> AdMobRemoteConfigNativeAdConfiguration {
    override fun invoke() = AdMobRemoteConfigNativeAdConfiguration(
        "NATIVE_LARGE_AD_UNIT_ID",
        remoteConfigKey = "nativeLarge_id"
    )
}
