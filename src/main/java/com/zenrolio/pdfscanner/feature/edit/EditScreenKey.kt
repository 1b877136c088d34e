/*
 * Navigation key that opens the edit screen by creating a new EditFragment.
 */
package com.zenrolio.pdfscanner.feature.edit

import androidx.fragment.app.Fragment
import app.edit.EditFragment
import com.zenrolio.pdfscanner.commons.ui.navigation.DefaultFragmentKey
import kotlinx.parcelize.Parcelize

@Parcelize
data object EditScreenKey : DefaultFragmentKey() {
    override fun createFragment(): Fragment {
        return EditFragment()
    }
}
