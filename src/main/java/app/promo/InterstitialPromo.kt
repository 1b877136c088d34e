package app.promo

/**
 * The promo policy that counts saved documents (InterstitialPromoPolicy); it asks for the
 * support-app promo.
 */
interface InterstitialPromo {
    fun shouldShow(): Boolean

    fun requestPromo()

    fun incrementPromoCount()

    fun saveShowState()

    fun getShownCount(): Int
}
