package app.ads

import ads.banner.BannerAdConfiguration
import ads.banner.BannerAdContainerConfiguration
import app.banner.CollapsibleBannerConfig
import com.zenrolio.foundation.advertising.admob.banner.AdMobBannerAdConfiguration
import com.zenrolio.foundation.advertising.admob.banner.AdMobRemoteConfigBannerAdConfiguration

/**
 * The banner frame of an ads activity: the default separator and background.
 */
internal class SecondaryBannerInitializer(
    private val activity: AdsActivity
) : () -> BannerAdContainerConfiguration {
    override fun invoke(): BannerAdContainerConfiguration = BannerAdContainerConfiguration()
}

/**
 * The banner source of an ads activity: AdMob, with the unit id from remote config, collapsible
 * at the bottom when the collapsible-banner test says so.
 */
internal class PrimaryBannerInitializer(
    private val activity: AdsActivity
) : () -> BannerAdConfiguration {
    override fun invoke(): BannerAdConfiguration = AdMobRemoteConfigBannerAdConfiguration(
        "BANNER_AD_UNIT_ID",
        collapsiblePlacement = if (CollapsibleBannerConfig.isCollapsible) {
            AdMobBannerAdConfiguration.CollapsiblePlacement.BOTTOM
        } else {
            AdMobBannerAdConfiguration.CollapsiblePlacement.NONE
        }
    )
}
