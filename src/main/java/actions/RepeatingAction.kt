/*
 * Runs the callback count times on the first execute call only; later calls do nothing.
 */
package actions

class RepeatingAction : Action() {

  var done = false

  var count = 0

  override fun execute() {
    // done is set before the loop, so a callback that calls execute again does not start a second
    // round; a count of zero or less invokes nothing but still marks the action done.
    if(!done) {
      done = true
      for(i in 1..count) {
        callback?.invoke()
      }
    }

  }

  override fun isDone(): Boolean = done
}
