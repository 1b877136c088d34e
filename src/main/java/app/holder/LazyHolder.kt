package app.holder

import r0.M_2
import r0.a0_2

internal class LazyHolder {
    companion object {
        val shared: a0_2 = M_2.b(Initializer)
    }

    /**
     * Always returns null; this is the function passed in to build shared.
     */
    object Initializer : () -> Any? {
        override fun invoke(): Any? {
            return null
        }
    }
}
