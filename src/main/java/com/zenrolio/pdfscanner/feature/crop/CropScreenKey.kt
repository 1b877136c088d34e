/*
 * Parcelable navigation key for the crop screen; each createFragment call returns a new
 * CropFragment.
 */
package com.zenrolio.pdfscanner.feature.crop

import androidx.fragment.app.Fragment
import com.zenrolio.pdfscanner.commons.ui.navigation.DefaultFragmentKey
import kotlinx.parcelize.Parcelize
import app.pages.CropFragment

@Parcelize
data object CropScreenKey : DefaultFragmentKey() {

    override fun createFragment(): Fragment {
        return CropFragment()
    }

}
