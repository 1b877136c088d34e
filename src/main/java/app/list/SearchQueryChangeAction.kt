/*
 * Mirrors text-field changes into the view model's search query.
 */
package app.list

internal class SearchQueryChangeAction(private val receiver: ListViewModel) : Function1<CharSequence?, Unit> {
    public override operator fun invoke(query: CharSequence?) {
        // A null query stays null instead of becoming an empty string.
        var str: String? = null
        if (query != null) {
            str = query.toString()
        }
        receiver.searchQuery.value = str
    }
}
