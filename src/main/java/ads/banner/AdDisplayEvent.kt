/*
 * Writes an ad display's current time as text, its normalized type and, when nonzero, a time-range
 * label plus the raw range into a parameter sink.
 */
package ads.banner

import app.events.DurationRanges
import kotlin.jvm.functions.Function1
import adtypes.AdTypes

internal class AdDisplayEvent(
    private val type: String?,
    private val currentTime: Long,
    private val timeRange: Long
) : Function1<app.logging.ParamSink, Unit> {
    override fun invoke(params: app.logging.ParamSink) {
        params.addString("current", currentTime.toString())
        params.addString("type", AdTypes.typeOf(type))
        // A zero range counts as absent, so neither label nor value is written.
        if (timeRange != 0L) {
            val timeRangeLabel = DurationRanges.getRangeLabel(timeRange, DurationRanges.ShortDurationRange::class.java)
            params.addString("timeRange", timeRangeLabel)
            params.addLong(timeRange)
        }
    }
}
