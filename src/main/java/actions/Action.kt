/*
 * Abstract task: subclasses implement execute and isDone, and may invoke the optional callback.
 */
package actions

abstract class Action {

  var callback: (() -> Unit)? = null

  abstract fun execute()

  abstract fun isDone(): Boolean

}
