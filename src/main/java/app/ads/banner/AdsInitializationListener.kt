package app.ads.banner

/**
 * Told on the main thread once the ad start-up steps have run.
 */
fun interface AdsInitializationListener {
    fun onInitialized()
}
