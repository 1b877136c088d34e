package app.callbacks2

import W1.b_2

open class  ListenerHolder<T>: b_2<T>{
var listener: b_2<T>?=null
/**
 * Calling this before a listener is assigned throws NullPointerException.
 */
final override fun accept(param:T){
val current:b_2<T>?=listener
if (current == null) {
throw NullPointerException("Listener is not set.")
}
current.accept(param)
}
}
