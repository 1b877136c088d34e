package listeners

import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.debug.DebugMenu

/**
 * The debug menu's "Increment session counter" entry: counts one more launch, as
 * AppLifecycleObserver does at each start, so the launch tracker's launchCount goes up by one.
 */
class IncrementSessionCounter : DebugMenu.ClickListener {

    override fun onClick(activity: FragmentActivity, preference: Preference) {
        val store = ApplicationDelegateBase.getInstance().settings.preferences
        store.setInt("application.launchCount", store.getInt(0, "application.launchCount") + 1)
    }
}
