/*
 * Parcelable navigation key that identifies the filters screen by page id; its createFragment
 * returns a new FiltersFragment.
 */
package com.zenrolio.pdfscanner.feature.filters

import androidx.fragment.app.Fragment
import app.filters.FiltersFragment
import com.zenrolio.pdfscanner.commons.ui.navigation.DefaultFragmentKey
import kotlinx.parcelize.Parcelize

@Parcelize
data class FiltersScreenKey(val pageId: Long) : DefaultFragmentKey() {

    override fun createFragment(): Fragment {
        return FiltersFragment()
    }
}
