/*
 * Pairs a banner type with the background, text colour and text resource ids.
 */
package blackfriday

class SubscriptionBannerConfiguration(
    val bannerType: BannerType,
    val backgroundResId: Int,
    val textColorResId: Int,
    val textResId: Int
)
