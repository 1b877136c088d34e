// A small stand-in for state-bundle (com.zhuinden.statebundle), written from the app's callers,
// because no registry serves the library.
package com.zhuinden.statebundle

import android.os.Parcel
import android.os.Parcelable

/** A small Parcelable map of named values, like a Bundle that can be built off Android. */
class StateBundle() : Parcelable {
    private val values = LinkedHashMap<String, Any?>()

    fun containsKey(key: String): Boolean = values.containsKey(key)

    fun putString(key: String, value: String?) { values[key] = value }

    fun getString(key: String): String? = values[key] as? String

    fun putInt(key: String, value: Int) { values[key] = value }

    @JvmOverloads
    fun getInt(key: String, defaultValue: Int = 0): Int = values[key] as? Int ?: defaultValue

    fun putBoolean(key: String, value: Boolean) { values[key] = value }

    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = values[key] as? Boolean ?: defaultValue

    fun putParcelable(key: String, value: Parcelable?) { values[key] = value }

    @Suppress("UNCHECKED_CAST")
    fun <T : Parcelable> getParcelable(key: String): T? = values[key] as T?

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(values.size)
        for ((key, value) in values) {
            dest.writeString(key)
            dest.writeValue(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StateBundle> = object : Parcelable.Creator<StateBundle> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(source: Parcel): StateBundle {
                val bundle = StateBundle()
                repeat(source.readInt()) {
                    val key = checkNotNull(source.readString())
                    bundle.values[key] = source.readValue(StateBundle::class.java.classLoader)
                }
                return bundle
            }

            override fun newArray(size: Int): Array<StateBundle?> = arrayOfNulls(size)
        }
    }
}
