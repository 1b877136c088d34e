package app.settings3

import android.content.SharedPreferences

internal class PreferenceChangeListener(
    private val store: SettingsStore
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only a change of the keep-screen preference refreshes the keep-screen flow. Every other
        // key is ignored.
        if (key == store.keepScreenTitle) {
            store.keepScreenState.value = store.isKeepScreenEnabled
        }
    }
}
