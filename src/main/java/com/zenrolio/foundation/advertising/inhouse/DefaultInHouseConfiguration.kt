package com.zenrolio.foundation.advertising.inhouse

import blackfriday.BannerConfigurationProvider

/**
 * The in-house banner setup an app starts from: every banner kind keeps the provider's default
 * (none configured), so the banner container shows only network banners until a subclass
 * configures one.
 */
open class DefaultInHouseConfiguration : BannerConfigurationProvider
