/*
 * Records an analytics event when a history item's menu is clicked and does nothing else.
 */
package app.list

internal class HistoryMenuClickHandler(private val viewModel: ListViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.analytics.trackEvent("HistoryItemMenuClick")
    }
}
