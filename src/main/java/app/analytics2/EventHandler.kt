/*
 * Fills an analytics params collector for one event. Kind 0 adds nothing, and any other kind adds
 * one context string param.
 */
package app.analytics2

class EventHandler(
    private val kind: Int,
) : (AnalyticsParams) -> Unit {
    override fun invoke(params: AnalyticsParams) {
        when (kind) {
            // Event without parameters
            0 -> Unit

            else -> {
                params.addParam(params.createStringParam("context", "main screen"))
            }
        }
    }
}
