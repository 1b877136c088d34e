/*
 * Keeps a live list of existing document names and checks names typed by the user. Document lists
 * from the data store become name lists through MappedNames and are held in a StateFlow.
 * Collection runs in a scope that is cancelled when the fragment stops.
 */
package app.documents

import androidx.fragment.app.Fragment
import app.datastore.DocumentsDataStore
import app.lifecycle.addOneshotStopObserver
import app.platform.CoroutineScopeProvider
import app.platform.ScopeProvider
import com.zenrolio.pdfscanner.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

internal class FilenameValidatorImpl(
    documentsDataStore: DocumentsDataStore,
    coroutineScopeProvider: ScopeProvider,
    fragment: Fragment
) : FilenameValidator {
    /**
     * The provider must be a CoroutineScopeProvider; any other ScopeProvider makes this cast throw
     * ClassCastException during construction.
     */
    private val scope: CoroutineScope = (coroutineScopeProvider as CoroutineScopeProvider).scope
    private val filenames: StateFlow<List<String>>
    init {
        // Eager sharing starts collecting at once, and the value stays an empty list until the
        // first document list arrives.
        this.filenames =
            MappedNames(flow = documentsDataStore.getDocuments())
                .stateIn(
                    scope = this.scope,
                    started = SharingStarted.Eagerly,
                    initialValue = emptyList()
                )

        // The names are kept up to date only until the fragment stops.
        fragment.lifecycle.addOneshotStopObserver { scope.cancel() }
    }

    /**
     * An empty or blank name is refused.
     */
    override fun validate(name: String): Int? = if (name.isBlank()) R.string.error_empty_name else null

}
