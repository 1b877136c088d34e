package adunits

/**
 * Names an ad unit in analytics by the last five characters of its id (for example
 * ".../2247696110" gives "96110"), so events tell the units apart without carrying whole ids.
 */
object AdUnitTypes {
    @JvmStatic
    fun getAdType(adUnitId: String): String = adUnitId.takeLast(5)
}

fun String.getType(): String = AdUnitTypes.getAdType(this)
