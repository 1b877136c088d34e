package app.startup

import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.zenrolio.foundation.android.debug.DebugMenu
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.FirebaseCrashlytics

class StartupCallbacks : OnFailureListener, TabLayoutMediator.TabConfigurationStrategy,
    DebugMenu.OnValueChangedListener {

    constructor()

    constructor(variant: Int)

    override fun saveBooleanSetting(activity: FragmentActivity, value: Any) {
        // Any value that is not a Boolean is ignored and nothing is stored.
        if (value is Boolean) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("PREF_DEBUG_MENU_STARTUP_ADS", value)
                .apply()
        }
    }

    override fun onFailure(e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val view = tab.view
        // Tabs ignore taps, so the selection changes only through the attached pager.
        view.isClickable = false
    }
}
