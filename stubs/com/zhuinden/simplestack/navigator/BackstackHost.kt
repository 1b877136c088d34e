// A small stand-in for simple-stack (com.zhuinden.simplestack.navigator), written from the app's
// callers, because no registry serves the library.
@file:Suppress("DEPRECATION") // android.app.Fragment: the plain retained holder that any Activity has

package com.zhuinden.simplestack.navigator

import android.app.Fragment
import android.os.Bundle
import com.zhuinden.simplestack.Backstack
import com.zhuinden.simplestack.DefaultKeyParceler
import com.zhuinden.simplestack.KeyParceler
import com.zhuinden.simplestack.StateChanger

/**
 * A retained, view-less framework fragment that [Navigator.install] adds to the activity: it keeps
 * the [Backstack] across configuration changes, writes the history into the activity's saved state
 * (and reads it back after the process was killed), and detaches the state changer while the
 * activity is paused.
 */
class BackstackHost : Fragment() {
    var backstack: Backstack? = null
        internal set
    internal var stateChanger: StateChanger? = null
    internal var keyParceler: KeyParceler = DefaultKeyParceler()

    /** The saved backstack state, until [Navigator.install] builds the backstack from it. */
    internal var restoredState: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        savedInstanceState?.classLoader = BackstackHost::class.java.classLoader
        restoredState = savedInstanceState?.getBundle(STATE)
    }

    override fun onResume() {
        super.onResume()
        val changer = stateChanger ?: return
        backstack?.reattachStateChanger(changer)
    }

    override fun onPause() {
        backstack?.removeStateChanger()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        backstack?.let { outState.putBundle(STATE, it.saveState(keyParceler)) }
    }

    override fun onDetach() {
        // The changer belongs to the activity going away; the next activity installs its own.
        backstack?.removeStateChanger()
        stateChanger = null
        super.onDetach()
    }

    internal companion object {
        const val TAG = "NAVIGATOR_BACKSTACK_HOST"
        private const val STATE = "backstack"
    }
}
