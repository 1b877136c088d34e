/*
 * Navigation key that carries a document id to the preview screen and writes it to a Parcel, so
 * the key can be rebuilt from that id after being saved.
 */
package com.zenrolio.pdfscanner.feature.preview

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.zenrolio.pdfscanner.commons.ui.navigation.DefaultFragmentKey
import preview.PreviewFragment

data class PreviewScreenKey(val documentId: Long) : DefaultFragmentKey() {

    override fun createFragment(): Fragment = PreviewFragment()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(documentId)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PreviewScreenKey> {

            // Reads back the single long that writeToParcel writes, so the two must change
            // together.
            override fun createFromParcel(parcel: Parcel) = PreviewScreenKey(parcel.readLong())

            override fun newArray(size: Int) = arrayOfNulls<PreviewScreenKey>(size)
        }
    }
}
