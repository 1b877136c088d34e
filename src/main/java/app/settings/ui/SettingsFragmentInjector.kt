package app.settings.ui

/**
 * Entry point the fragment component offers to fill a SettingsFragment's navigator and ads
 * behaviour.
 */
interface SettingsFragmentInjector {
    fun injectSettingsFragment(settingsFragment: SettingsFragment)
}
