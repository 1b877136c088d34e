package adcontrol

/**
 * Whether an activity shows ads, and how much room its banner takes.
 */
interface AdsPolicy {
    fun shouldShowAds(): Boolean

    fun getBannerHeight(): Int
}
