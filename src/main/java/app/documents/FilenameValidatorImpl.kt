package app.documents

import androidx.fragment.app.Fragment
import app.datastore.DocumentsDataStore
import app.lifecycle.addOneshotStopObserver
import app.platform.CoroutineScopeHolder
import app.platform.CoroutineScopeProvider
import app.verifier.ConfigStore
import jc.SharingStarted
import jc.StateFlow
import jc.stateIn
import lc.c_2

internal class FilenameValidatorImpl(
    documentsDataStore: DocumentsDataStore,
    coroutineScopeProvider: CoroutineScopeHolder,
    fragment: Fragment
) : ConfigStore {
    /**
     * Requires the holder to be a CoroutineScopeProvider, or the cast throws.
     */
    private val scope: c_2 = (coroutineScopeProvider as CoroutineScopeProvider).getScope()
    private val filenames: StateFlow<List<String>>
    init {
        // Readers see an empty list until the first document list has been mapped in scope.
        this.filenames =
            MappedNames(flow = documentsDataStore.documents())
                .stateIn(
                    scope = this.scope,
                    started = SharingStarted.Companion.b,
                    initialValue = emptyList()
                )

        fragment.getLifecycle().addOneshotStopObserver(consumer = {

        })
    }

}
