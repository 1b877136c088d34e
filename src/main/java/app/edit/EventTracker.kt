package app.edit

import app.analytics2.AnalyticsParams

// kind 0 tags an analytics event with the file type; other kinds add nothing
class EventTracker(val kind: Int) : (Any?) -> Unit {
    override fun invoke(params: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if kind 0 receives anything other than AnalyticsParams,
                // including null.
                val analyticsParams = params as AnalyticsParams
                analyticsParams.addParam(
                    analyticsParams.createStringParam(
                        "type",
                        "file"
                    )
                )
            }
        }
    }
}
