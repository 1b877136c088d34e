/*
 * A `Runnable` that picks one of five actions by `kind` and casts `target` for it. It can run a
 * wrapped runnable at raised priority, release a preview surface request, call an ad SDK helper,
 * apply a text input controller's queued keyboard commands in one pass, or perform a
 * `DelayedAction`.
 */
package app.callbacks

import com.applovin.impl.n4_2
import textinput.TextInputController
import widget.DelayedAction

class PriorityRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // A lower value means a higher priority; it is set on the calling thread and stays
                // set after the wrapped runnable returns.
                android.os.Process.setThreadPriority(-3)
                (target as Runnable).run()
            }
            1 -> {
                (target as PreviewSurfaceRequest).release()
            }
            2 -> {
                n4_2.s(target as n4_2)
            }

            3 -> { val this2 = (target as TextInputController)
                this2.frameCallback = null
                    val isFocused = this2.view.isFocused
                    val changeDetector = this2.commandQueue
                    // Without focus, the queued commands are dropped unread.
                    if (isFocused.not()) {
                        changeDetector.clear()
                    } else {
                        var lastNotifiedIsShown: Boolean? = null
                        var shouldBeShown: Boolean? = null
                        val size = changeDetector.size
                        if (size > 0) {
                            val content = changeDetector.content
                            var i = 0
                            // Commands are read in queue order and later ones overwrite earlier
                            // flags. For queue [1, 2], the flag is set to false and the ordinal-2
                            // command is ignored, so the keyboard is hidden and input restarted
                            // afterwards.
                            do {
                                val change = content[i] as TextInputController.Command
                                // ordinals 0 and 1 set both flags, 2 and 3 only the keyboard flag
                                when (change.ordinal) {
                                    0 -> {
                                        lastNotifiedIsShown = true
                                        shouldBeShown = true
                                    }
                                    1 -> {
                                        lastNotifiedIsShown = false
                                        shouldBeShown = false
                                    }
                                    // A show or hide command applies unless an earlier command set
                                    // the flag to false; a null or true flag lets it through.
                                    2, 3 -> if (lastNotifiedIsShown != false) {
                                        shouldBeShown = change === TextInputController.Command.ShowKeyboard
                                    }
                                }
                            } while (++i < size)
                        }
                        // The queue is emptied before any input method call, so each command is
                        // applied at most once.
                        changeDetector.clear()
                        val isShown = lastNotifiedIsShown == true
                        val captor = this2.inputMethodManager
                        // The input restarts before showing or hiding when the flag ended true,
                        // after it when false, and not at all when no ordinal 0 or 1 command was
                        // queued.
                        if (isShown) {
                            captor.restartInput()
                        }

                        if (shouldBeShown != null) {
                            if (shouldBeShown) {
                                captor.showSoftInput()
                            } else {
                                captor.hideSoftInput()
                            }
                        }
                        if (lastNotifiedIsShown == false) {
                            captor.restartInput()
                        }
                    }
                }
            else -> {
                (target as DelayedAction).perform()
            }
        }
    }
}
