package ads

/**
 * Told how a load of an AdUnit ended.
 */
interface AdLoadListener {
    fun onAdLoaded(adUnit: AdUnit)

    fun onAdFailedToLoad()
}
