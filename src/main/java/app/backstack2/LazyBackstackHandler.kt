/*
 * Implements reset by resolving the Lazy Backstack only when reset runs, then calling goBack on
 * it.
 */
package app.backstack2

import app.settings.ui.BackstackHandler
import com.zhuinden.simplestack.Backstack
import dagger.Lazy

internal class LazyBackstackHandler(private val lazyBackstack: Lazy<Backstack>) : BackstackHandler {

    override fun reset() {
        lazyBackstack.get().goBack()
    }
}
