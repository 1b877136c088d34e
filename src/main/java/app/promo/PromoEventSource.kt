package app.promo

/**
 * Where the promo policies ask for a promo dialog.
 */
interface PromoEventSource {
    fun showInterstitial(placement: String)

    fun showSupportApp()
}
