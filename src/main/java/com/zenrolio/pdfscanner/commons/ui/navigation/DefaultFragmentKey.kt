/*
 * A parcelable base for navigation keys, where each key builds its target fragment.
 */
package com.zenrolio.pdfscanner.commons.ui.navigation

import android.os.Parcelable
import androidx.fragment.app.Fragment

abstract class DefaultFragmentKey() : Parcelable {

    abstract fun createFragment(): Fragment

    companion object

}
