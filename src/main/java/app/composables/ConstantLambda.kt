package app.composables

import gc.j0_2

class ConstantLambda(
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Kind 0 ignores the argument and always returns Unit.
     */
    override fun invoke(param: Any?): Any? {
        return when (kind) {
            0 -> Unit
            // Picks the context element only when it has the expected coroutine type
            else -> param as? j0_2
        }
    }
}
