/*
 * Persists whether a subscription was canceled in the private user_paid_status preferences,
 * defaulting to false.
 */
package app.store2

import android.content.Context
import app.feedback.PreferenceKeyProvider
import app.prefs.BooleanPreference

internal class UserPaidStatus(context: Context) {

    var wasSubCanceled: Boolean by BooleanPreference(
        keyFactory = PreferenceKeyProvider(1),
        preferences = context.getSharedPreferences("user_paid_status", Context.MODE_PRIVATE),
        defaultValue = false
    )


}
