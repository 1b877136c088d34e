/*
 * Handles the search tap by logging it. It then starts SearchClickedContinuation in
 * viewModelScope, which ties the work to the view model's lifetime.
 */
package app.list

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SearchStartAction(private val receiver: ListViewModel) : Function0<Unit> {
    public override operator fun invoke() {
        receiver.analytics.logEvent("MainScreenSearchClick")
        val searchClickedContinuation = SearchClickedContinuation(receiver, null)
        receiver.viewModelScope.launch(block = searchClickedContinuation)
    }
}
