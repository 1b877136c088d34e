/*
 * Writes an ad click's provider, normalized type and, when nonzero, a time-range label plus the
 * raw range into a parameter sink, as a callable taking that sink.
 */
package ads.banner

import app.events.DurationRanges
import kotlin.jvm.functions.Function1
import adtypes.AdTypes

internal class AdClickEvent(
    private val provider: String?,
    private val type: String?,
    private val timeRange: Long
) : Function1<app.logging.ParamSink, Unit> {
    override fun invoke(params: app.logging.ParamSink) {
        // A null provider is written as the text "null".
        params.addString("provider", provider.toString())
        params.addString("type", AdTypes.typeOf(type))
        // A zero range counts as absent, so neither label nor value is written.
        if (timeRange != 0L) {
            val timeRangeLabel = DurationRanges.getRangeLabel(timeRange, DurationRanges.ShortDurationRange::class.java)
            params.addString("timeRange", timeRangeLabel)
            params.addLong(timeRange)
        }
    }
}
