package ads.banner

/**
 * Load events of a banner, with the name of the provider that served it.
 */
interface AdListener2 {
    fun onAdRequested()

    fun onAdLoaded(provider: String)

    fun onAdFailedToLoad(code: Int?, message: String?)

    fun onAdClicked(provider: String)
}
