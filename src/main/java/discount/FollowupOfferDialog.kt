package discount

import android.view.View
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The advanced discount block's offer banner on a phone: it lies under the status bar until the
 * content scrolls, so it tells which status-bar appearance fits (light icons over the banner, dark
 * ones once it has scrolled away); null until the first scroll report.
 */
class FollowupOfferDialog(private val view: View, lifecycleOwner: LifecycleOwner) {
    private val appearance = MutableStateFlow<Boolean?>(null)

    val statusBarAppearance: StateFlow<Boolean?>? = appearance

    fun onScrollChanged(scrollY: Int) {
        appearance.value = scrollY > 0
    }
}
