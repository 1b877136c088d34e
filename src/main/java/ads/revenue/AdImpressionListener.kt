package ads.revenue

/**
 * Told after each paid ad impression has been logged.
 */
fun interface AdImpressionListener {
    fun onImpression()
}
