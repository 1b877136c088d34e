/*
 * Callback that forwards a lifecycle event to its target by type. Type 0 calls onLifecycleStarted
 * on a BaseFragment and ignores the argument; any other type does nothing.
 */
package app.dialog

internal class ForwardingAction(target: Any, type: Int) : Function1<Any?, Unit> {

    private val type: Int
    private val target: Any

    /**
     * Type 0 reports lifecycle start to a BaseFragment.
     */
    override fun invoke(o: Any?) {
        when (type) {
            0 -> (target as BaseFragment<*, *>).onLifecycleStarted()
            else -> Unit
        }
    }

    init {
        this.type = type
        this.target = target
    }
}
