// A small stand-in for simple-stack (com.zhuinden.simplestack.navigator), written from the app's
// callers, because no registry serves the library.
@file:Suppress("DEPRECATION") // Activity.getFragmentManager: see BackstackHost

package com.zhuinden.simplestack.navigator

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup
import com.zhuinden.simplestack.Backstack
import com.zhuinden.simplestack.DefaultKeyParceler
import com.zhuinden.simplestack.KeyParceler
import com.zhuinden.simplestack.StateChanger

/** Installs a [Backstack] into an Activity and finds it again from any of its contexts. */
object Navigator {

    @JvmStatic
    fun configure(): Installer = Installer()

    /** The backstack installed into the activity behind [context]. */
    @JvmStatic
    fun getBackstack(context: Context): Backstack =
        findHost(findActivity(context))?.backstack
            ?: throw IllegalStateException("No backstack here: call Navigator.install() in the activity's onCreate first")

    class Installer internal constructor() {
        private var stateChanger: StateChanger? = null
        private var keyParceler: KeyParceler = DefaultKeyParceler()

        fun setStateChanger(stateChanger: StateChanger): Installer = apply { this.stateChanger = stateChanger }

        fun setKeyParceler(keyParceler: KeyParceler): Installer = apply { this.keyParceler = keyParceler }

        /**
         * Call after super.onCreate. Finds the activity's retained [BackstackHost] (adding one the
         * first time), builds its backstack from the saved history or else [initialKeys], and
         * attaches the state changer, which at once receives the history to draw. [container] is
         * where the screens go; the state changer puts them there itself.
         */
        fun install(activity: Activity, container: ViewGroup, initialKeys: List<*>): Backstack {
            val changer = checkNotNull(stateChanger) { "Navigator.configure() needs setStateChanger(...)" }
            check(container.context.let { findActivity(it) } === activity) { "The container must belong to the activity" }
            val host = findHost(activity) ?: BackstackHost().also {
                activity.fragmentManager.beginTransaction().add(it, BackstackHost.TAG).commitNow()
            }
            host.keyParceler = keyParceler
            val backstack = host.backstack ?: Backstack().also { backstack ->
                backstack.setup(initialKeys)
                host.restoredState?.let { backstack.restoreState(it, keyParceler) }
                host.restoredState = null
                host.backstack = backstack
            }
            host.stateChanger = changer
            backstack.setStateChanger(changer)
            return backstack
        }
    }

    private fun findHost(activity: Activity): BackstackHost? =
        activity.fragmentManager.findFragmentByTag(BackstackHost.TAG) as BackstackHost?

    private fun findActivity(context: Context): Activity {
        var current = context
        while (current !is Activity) {
            current = (current as? ContextWrapper)?.baseContext
                ?: throw IllegalArgumentException("No Activity behind context $context")
        }
        return current
    }
}
