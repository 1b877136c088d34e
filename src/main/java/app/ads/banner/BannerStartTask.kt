package app.ads.banner

/**
 * Shows the activity's banner once the ads are initialized.
 */
internal class BannerStartTask(
    private val activity: BannerAdActivity,
    private val kind: Int
) : AdsInitializationListener {

    override fun onInitialized() {
        // Kind 0 is the only one the banner activity uses.
        if (kind == 0) {
            activity.showBanner()
        }
    }
}
