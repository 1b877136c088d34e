package app.promo

/**
 * The promo policy that counts dismissed interstitials (SupportAppPromoPolicy); it asks for the
 * promo before an interstitial of the given placement.
 */
interface SupportAppPromo {
    fun shouldShow(): Boolean

    fun requestPromo(placement: String)

    fun incrementPromoCount()

    fun markPromoShown()

    fun getShownCount(): Int
}
