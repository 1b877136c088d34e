package ads.revenue

/**
 * The ad format a revenue report or an ad event is about; value is its name in analytics.
 */
enum class AdType(val value: String) {
    APP_OPEN("app_open"),
    BANNER("banner"),
    INTERSTITIAL("interstitial"),
    NATIVE("native"),
    REWARDED("rewarded"),
}
