package app.advertising

/**
 * What happened to an interstitial request, by placement.
 */
sealed interface InterstitialEvent {
    val placement: String

    /**
     * A placement was reached (for example a save click); name is the placement.
     */
    data class Click(val name: String) : InterstitialEvent {
        override val placement: String
            get() = name
    }

    /**
     * The ad is being shown for this placement.
     */
    data class Requested(override val placement: String) : InterstitialEvent

    /**
     * The shown ad was closed.
     */
    data class Dismissed(override val placement: String) : InterstitialEvent

    /**
     * The ad could not be shown for this placement.
     */
    data class Unavailable(override val placement: String) : InterstitialEvent
}
