/*
 * Forwards each accepted value to a settable listener, throwing NullPointerException while none is
 * set.
 */
package app.callbacks2

import androidx.core.util.Consumer

open class  ListenerHolder<T>: Consumer<T>{
var listener: Consumer<T>?=null
final override fun accept(param:T){
val current:Consumer<T>?=listener
if (current == null) {
throw NullPointerException("Listener is not set.")
}
current.accept(param)
}
}
