/*
 * Parcelable key/value pair. The key is written as a string and the value through writeValue, and
 * ParamCreator reads both back in that order using Param's class loader.
 */
package com.zenrolio.pdfscanner.core.analytics

import android.os.Parcel
import android.os.Parcelable

data class Param<T : Any>(val key: String, val value: T): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        // writeValue accepts only types that Parcel can marshal and throws RuntimeException for
        // others.
        parcel.writeValue(value)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<Param<*>> = ParamCreator()
    }

    class ParamCreator : Parcelable.Creator<Param<*>> {
        override fun createFromParcel(parcel: Parcel): Param<*> {
            val name = parcel.readString()
            val value = parcel.readValue(Param::class.java.classLoader)
            // If either the key or the value reads back as null, !! throws NullPointerException.
            return Param(name!!, value!!)
        }

        override fun newArray(size: Int): Array<Param<*>?> {
            return arrayOfNulls(size)
        }
    }
}
