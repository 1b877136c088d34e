/*
 * Empties the search query and then logs the clear action.
 */
package app.list

internal class SearchClearAction(private val receiver: ListViewModel) : Function0<Unit> {
    public override operator fun invoke() {
        // Writes an empty string, not null, which differs from what a null text change writes.
        receiver.searchQuery.value = ""
        receiver.analytics.trackEvent("MainScreenSearchClear")
    }
}
