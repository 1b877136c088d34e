/*
 * Writes the current time as text, the provider, the normalized type and, only when non-null, the
 * context into a parameter sink.
 */
package ads.banner

import kotlin.jvm.functions.Function1
import adtypes.AdTypes

internal class AdProviderEvent(
    private val currentTime: Long,
    private val provider: String?,
    private val type: String?,
    private val context: String?
) : Function1<app.logging.ParamSink, Unit> {
    override fun invoke(params: app.logging.ParamSink) {
        params.addString("current", currentTime.toString())
        // A null provider is written as the text "null".
        params.addString("provider", provider.toString())
        params.addString("type", AdTypes.typeOf(type))
        val context = context
        if (context != null) {
            params.addString("context", context)
        }
    }
}
