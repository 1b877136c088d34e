// A small stand-in for simple-stack (com.zhuinden.simplestack), written from the app's callers,
// because no registry serves the library.
package com.zhuinden.simplestack

import android.os.Parcelable

/** Turns keys into Parcelables and back, so the history can go into a saved-state Bundle. */
interface KeyParceler {
    fun toParcelable(key: Any): Parcelable

    fun fromParcelable(parcelable: Parcelable): Any
}

/** For keys that are Parcelable themselves (the app's keys are). */
class DefaultKeyParceler : KeyParceler {
    override fun toParcelable(key: Any): Parcelable =
        key as? Parcelable
            ?: throw IllegalArgumentException("Key $key is not Parcelable: give the Navigator a KeyParceler for it")

    override fun fromParcelable(parcelable: Parcelable): Any = parcelable
}
