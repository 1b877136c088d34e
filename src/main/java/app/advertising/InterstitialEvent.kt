package app.advertising

/**
 * What happened to an interstitial request, by placement.
 */
sealed interface InterstitialEvent {
    val placement: String

    /**
     * The ad was shown.
     */
    data class Shown(override val placement: String) : InterstitialEvent

    /**
     * The shown ad was closed.
     */
    data class Dismissed(override val placement: String) : InterstitialEvent

    /**
     * The ad could not be shown for this placement.
     */
    data class Unavailable(override val placement: String) : InterstitialEvent
}
