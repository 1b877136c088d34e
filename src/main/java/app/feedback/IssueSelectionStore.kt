/*
 * Exposes the saved flag for whether an issue was selected as an Enableable. isEnabled returns
 * that flag, which is keyed through PreferenceKeyProvider(0).
 */
package app.feedback

import androidx.preference.PreferenceManager
import app.prefs.BooleanPreference
import com.zenrolio.foundation.android.ApplicationDelegateBase

/**
 * Reads the "wasIssueSelected" flag from the default shared preferences.
 */
class IssueSelectionStore : Enableable {
    var issueWasSelected: Boolean by BooleanPreference(
        PreferenceKeyProvider(0),
        PreferenceManager.getDefaultSharedPreferences(ApplicationDelegateBase.getInstance()),
        false
    )
    override fun isEnabled(): Boolean = issueWasSelected
}
