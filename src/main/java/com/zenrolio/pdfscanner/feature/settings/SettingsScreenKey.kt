/*
 * Navigation key for the settings screen; as a parcelable singleton object, it builds a new
 * SettingsFragment on each createFragment call.
 */
package com.zenrolio.pdfscanner.feature.settings

import androidx.fragment.app.Fragment
import com.zenrolio.pdfscanner.commons.ui.navigation.DefaultFragmentKey
import kotlinx.parcelize.Parcelize
import app.settings.ui.SettingsFragment

@Parcelize
data object SettingsScreenKey : DefaultFragmentKey() {

    override fun createFragment(): Fragment {
        return SettingsFragment()
    }
}
