package blackfriday

/**
 * The kind of subscription banner a SubscriptionBannerConfiguration renders. No configuration in
 * this app builds one (BannerConfigurationProvider.subscriptionBannerConfiguration stays null), so
 * no kind is named here.
 */
enum class BannerType
