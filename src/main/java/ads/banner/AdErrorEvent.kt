/*
 * Writes an ad error's normalized type into a parameter sink, followed by the error code as text
 * and the context, each only when non-null.
 */
package ads.banner

import kotlin.jvm.functions.Function1
import adtypes.AdTypes

internal class AdErrorEvent(
    private val type: String?,
    private val error: Int?,
    private val context: String?
) : Function1<app.logging.ParamSink, Unit> {
    override fun invoke(params: app.logging.ParamSink) {
        params.addString("type", AdTypes.typeOf(type))
        // Copying each property into a local lets its null check smart-cast it.
        val error = error
        if (error != null) {
            params.addString("error", error.toString())
        }
        val context = context
        if (context != null) {
            params.addString("context", context)
        }
    }
}
