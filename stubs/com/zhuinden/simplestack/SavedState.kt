// A small stand-in for simple-stack (com.zhuinden.simplestack), written from the app's callers,
// because no registry serves the library.
package com.zhuinden.simplestack

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import com.zhuinden.statebundle.StateBundle

/**
 * The state a screen leaves behind for its key: its view hierarchy state and, for [Bundleable]
 * views, their [StateBundle]. The backstack keeps it while the key is in the history.
 */
class SavedState internal constructor(val key: Any) {
    var viewHierarchyState: SparseArray<Parcelable> = SparseArray()
    var bundle: StateBundle? = null

    internal fun toBundle(keyParceler: KeyParceler): Bundle = Bundle().apply {
        putParcelable(KEY, keyParceler.toParcelable(key))
        putSparseParcelableArray(VIEWS, viewHierarchyState)
        putParcelable(BUNDLE, bundle)
    }

    internal companion object {
        private const val KEY = "key"
        private const val VIEWS = "viewHierarchyState"
        private const val BUNDLE = "bundle"

        @Suppress("DEPRECATION")
        fun fromBundle(saved: Bundle, keyParceler: KeyParceler): SavedState {
            saved.classLoader = SavedState::class.java.classLoader
            val key = keyParceler.fromParcelable(checkNotNull(saved.getParcelable<Parcelable>(KEY)))
            return SavedState(key).apply {
                viewHierarchyState = saved.getSparseParcelableArray<Parcelable>(VIEWS) ?: SparseArray()
                bundle = saved.getParcelable(BUNDLE)
            }
        }
    }
}
