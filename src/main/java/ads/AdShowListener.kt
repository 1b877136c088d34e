package ads

/**
 * Told what happens to an AdUnit once it is shown; provider is the name of the network that
 * served the ad.
 */
interface AdShowListener {
    fun onAdShowed(provider: String)

    fun onAdDismissed()

    fun onAdFailedToShow()

    fun onAdClicked()
}
