/*
 * Parcelable singleton navigation key whose createFragment builds a new ListFragment on every
 * call.
 */
package com.zenrolio.pdfscanner.feature.list

import androidx.fragment.app.Fragment
import com.zenrolio.pdfscanner.commons.ui.navigation.DefaultFragmentKey
import app.list.ListFragment
import kotlinx.parcelize.Parcelize

@Parcelize
internal data object DocumentsScreenKey : DefaultFragmentKey() {

    override fun createFragment(): Fragment = ListFragment()
}
