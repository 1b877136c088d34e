package adtypes

/**
 * The analytics name of an ad unit's network, read from its id.
 */
object AdTypes {
    private const val ADMOB_PREFIX = "ca-app-pub-"

    @JvmStatic
    fun typeOf(adUnitId: String?): String = when {
        adUnitId == null -> "none"
        adUnitId.startsWith(ADMOB_PREFIX) -> "admob"
        else -> "other"
    }
}
