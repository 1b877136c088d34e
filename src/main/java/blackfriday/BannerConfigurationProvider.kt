/*
 * Defines the optional banner settings and the banner view factory a screen can ask for. Every
 * member defaults to null or false, so an implementer overrides only what it supplies, and
 * noOpBanner is a ready instance that supplies nothing.
 */
package blackfriday

import ads.BannerView
import android.app.Activity
import android.content.Context
import android.view.ViewGroup

interface BannerConfigurationProvider {
  val blackFridayBannerConfiguration: InHouseBlackFridayBannerConfiguration?
    get() = null

  val subscriptionBannerConfiguration: SubscriptionBannerConfiguration?
    get() = null

  val upgradeBannerConfiguration: UpgradeBannerConfiguration?
    get() = null

  fun createView(
        activity: Activity,
        context: Context?,
        container: ViewGroup?,
        isTablet: Boolean
    ): BannerView? {
        return null
    }

  /**
   * The default of false means the in-house ad is not held back.
   */
  fun postponeInHouseAdShowing(): Boolean {
    return false
  }

  companion object {
      val noOpBanner: BannerConfigurationProvider = object : BannerConfigurationProvider {
          override fun createView(
              activity: Activity,
              context: Context?,
              container: ViewGroup?,
              isTablet: Boolean
          ): BannerView? {
              return null
          }
      }
  }
}
