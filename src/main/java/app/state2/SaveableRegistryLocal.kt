package app.state2

import r0.M_2

/**
 * Holds the current [SaveRegistry]; its default value is null.
 */
internal object SaveableRegistryLocal {
    val defaultRegistryLocal = M_2.c(NullValueProvider)

    /**
     * A named object whose invoke always returns null.
     */
    private object NullValueProvider : () -> Any? {
        override fun invoke(): Any? = null
    }
}
