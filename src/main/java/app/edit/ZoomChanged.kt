/*
 * Reports zoom levels above 1.0 to analytics at most once a second, storing the last report time
 * in lastSaveTime.
 */
package app.edit


class ZoomChanged(private val viewModel: EditViewModel) : (Float) -> Unit {
    override fun invoke(zoom: Float) {
        val now = System.currentTimeMillis()
        if (zoom > 1.0f && now - viewModel.lastSaveTime > 1000L) {
            viewModel.lastSaveTime = now
            viewModel.analytics.trackEvent("EditScreenZoomChanged")
        }
    }
}
