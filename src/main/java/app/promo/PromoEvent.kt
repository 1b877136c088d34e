package app.promo

/**
 * Events related to the promo ad
 */
sealed interface PromoEvent {
    data object SupportApp : PromoEvent
    /**
     * Carries the placement unchanged from showInterstitial to the collector.
     */
    data class Interstitial(val placement: String) : PromoEvent
}
