package app.debug

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import androidx.preference.Preference
import com.zenrolio.foundation.android.BaseActivity
import com.zenrolio.foundation.android.debug.PreferenceListeners

/**
 * Opens the events history screen when the debug switch changes, whatever the switch's new value.
 */
class EventsHistoryOpener : PreferenceListeners.SwitchChangeListener {

    override fun switchPreferenceChanged(activity: FragmentActivity?, preference: Preference) {
        // A null activity or one that isn't a BaseActivity does nothing.
        if (activity is BaseActivity) {
            // With allowStateLoss = false, committing after the activity has saved its state
            // throws instead of dropping the change.
            activity.supportFragmentManager.commit(allowStateLoss = false) {
                replace(R.id.fragmentContainerView, EventsHistoryFragment())
                // Back returns to the screen that was shown before.
                addToBackStack(null)
            }
        }
    }
}
