package com.zenrolio.foundation.android.debug

import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference

/** Listener shapes that debug entries registered by other parts of the app implement. */
object PreferenceListeners {

    /** A DebugMenu.ClickListener whose handler is named switchPreferenceChanged. */
    interface SwitchChangeListener : DebugMenu.ClickListener {
        fun switchPreferenceChanged(activity: FragmentActivity?, preference: Preference)

        override fun onClick(activity: FragmentActivity, preference: Preference) =
            switchPreferenceChanged(activity, preference)
    }
}
