package app.promo

/**
 * The persisted promo counters and show times the promo policies read and advance.
 */
interface PromoPreferencesType {
    var saveCount: Int
    var lastSaveCountToShowPromo: Int
    var lastSupportAppPromoShowTime: Long
    var supportAppPromoShowCount: Int
    var intersCount: Int
    var lastIntersCountToShowPromo: Int
    var lastIntersPromoShowTime: Long
    var intersPromoShowCount: Int

    fun incrementIntersCount()

    fun markLastIntersCount()

    fun saveIntersPromoShowTime()

    fun incrementIntersPromoShowCount()

    fun incrementSupportAppPromoShowCount()

    fun incrementSaveCount()

    fun saveLastSaveCountToShowPromo()

    fun saveSupportAppPromoShowTime()
}
