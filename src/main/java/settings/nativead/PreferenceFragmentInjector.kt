package settings.nativead

import com.zenrolio.pdfscanner.feature.settings.preference.PreferenceFragment

/**
 * Entry point the fragment component offers to fill the preference list's ads behaviour.
 */
internal interface PreferenceFragmentInjector {
    fun injectSettingsPreferenceFragment(preferenceFragment: PreferenceFragment)
}
