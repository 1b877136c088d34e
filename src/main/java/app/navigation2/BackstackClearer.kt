/*
 * When ready, calls goBack on the backstack, which the Lazy supplies only at that moment.
 */
package app.navigation2

import app.filters.ActionListener
import com.zhuinden.simplestack.Backstack
import dagger.Lazy

class BackstackClearer(val lazyBackstack: Lazy<Backstack>) : ActionListener{
override fun onReady(){
lazyBackstack.get().goBack()
}
}
