package app.dialog

import app.database.DatabaseController

internal class ForwardingAction(target: Any, type: Int) : Function1<Any?, Unit> {

    private val type: Int
    private val target: Any

    /**
     * Type 0 reports lifecycle start to a BaseFragment; any other type refreshes a
     * DatabaseController.
     */
    override fun invoke(o: Any?) {
        when (type) {
            0 -> (target as BaseFragment<*, *>).onLifecycleStarted()
            else -> {
                (target as DatabaseController).refresh()
            }
        }
    }

    init {
        this.type = type
        this.target = target
    }
}
