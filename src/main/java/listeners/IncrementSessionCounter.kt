package listeners

import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.debug.DebugMenu

/**
 * The debug menu's "Increment session counter" entry: counts one more launch, as
 * AppLifecycleObserver does at each start (AppLaunchTracker.incrementLaunchCount).
 */
class IncrementSessionCounter : DebugMenu.ClickListener {

    override fun onClick(activity: FragmentActivity, preference: Preference) {
        ApplicationDelegateBase.getInstance().settings.incrementLaunchCount()
    }
}
