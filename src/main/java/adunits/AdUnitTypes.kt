package adunits

import adtypes.AdTypes

/**
 * The "type" of an ad unit in analytics events: the network its id belongs to (AdTypes.typeOf).
 */
object AdUnitTypes {
    @JvmStatic
    fun getAdType(adUnitId: String): String = AdTypes.typeOf(adUnitId)
}

fun String.getType(): String = AdUnitTypes.getAdType(this)
