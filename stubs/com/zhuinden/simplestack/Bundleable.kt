// A small stand-in for simple-stack (com.zhuinden.simplestack), written from the app's callers,
// because no registry serves the library.
package com.zhuinden.simplestack

import com.zhuinden.statebundle.StateBundle

/** A view (or other object) that saves its own state into a [StateBundle] and restores it. */
interface Bundleable {
    fun toBundle(): StateBundle

    fun fromBundle(bundle: StateBundle?)
}
