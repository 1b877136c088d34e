/*
 * Singleton navigation key that creates a new CameraFragment on each request. It parcels as a
 * single int, and unparceling always yields the same object.
 */
package com.zenrolio.pdfscanner.feature.camera.presentation

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.camera.presentation.CameraFragment
import com.zenrolio.pdfscanner.commons.ui.navigation.DefaultFragmentKey

data object CameraScreenKey : DefaultFragmentKey() {

    override fun createFragment(): Fragment =
        CameraFragment()

    override fun describeContents(): Int =
        0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A single int is written so the creator has a matching value to consume; its value is
        // ignored on read.
        dest.writeInt(1)
    }

    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<CameraScreenKey> = object : Parcelable.Creator<CameraScreenKey> {

        override fun createFromParcel(source: Parcel): CameraScreenKey {
            // The int is read and discarded to keep the parcel position aligned with what
            // writeToParcel wrote.
            source.readInt()
            return CameraScreenKey
        }

        override fun newArray(size: Int) = arrayOfNulls<CameraScreenKey>(size)
    }
}
