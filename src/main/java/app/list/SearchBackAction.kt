/*
 * Handles the search back tap by logging it. It then launches MainScreenSearchBackCoroutine in
 * viewModelScope, so the work is cancelled if the view model is cleared.
 */
package app.list

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SearchBackAction(private val receiver: ListViewModel) : Function0<Unit> {
    public override operator fun invoke() {
        receiver.analytics.logEvent("MainScreenSearchBack")
        val mainScreenSearchBackCoroutine = MainScreenSearchBackCoroutine(receiver, null)
        receiver.viewModelScope.launch(block = mainScreenSearchBackCoroutine)
    }
}
