package app.debug

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import androidx.preference.Preference
import app.R
import com.zenrolio.foundation.android.BaseActivity
import com.zenrolio.foundation.android.debug.DebugMenu

/**
 * Opens the events history screen from its debug menu entry.
 */
class EventsHistoryOpener : DebugMenu.ClickListener {

    override fun onClick(activity: FragmentActivity, preference: Preference) {
        // An activity that isn't a BaseActivity does nothing.
        if (activity is BaseActivity) {
            // With allowStateLoss = false, committing after the activity has saved its state
            // throws instead of dropping the change.
            activity.supportFragmentManager.commit(allowStateLoss = false) {
                replace(R.id.debugFragmentContainerView, EventsHistoryFragment())
                // Back returns to the screen that was shown before.
                addToBackStack(null)
            }
        }
    }
}
