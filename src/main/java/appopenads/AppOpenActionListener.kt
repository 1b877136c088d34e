package appopenads

import actions.ActionEvents
import com.zenrolio.foundation.android.advertising.appopen.AppOpenAdManager

/**
 * A user action that leaves the app (store, web page) must not bring an app-open ad on return.
 */
class AppOpenActionListener {
    fun onAction(action: ActionEvents.Action) {
        AppOpenAdManager.skipNextShow()
    }
}
