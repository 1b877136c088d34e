package app.util

import kotlin.jvm.internal.G_2
import kotlin.jvm.internal.q_2

object Helpers {

    @JvmStatic
    fun concat(first: String, second: String): String =
        StringBuilder(first).append(second).toString()

    /**
     * Throws NullPointerException when flags is null, and only after the reference has already
     * been built.
     */
    @JvmStatic
    fun createFunction(
        klass: Class<*>?,
        name: String,
        signature: String,
        arity: Int,
        flags: G_2?
    ): q_2 {
        val reference = q_2(klass, name, signature, arity)
        // The factory is only required to be present; the reference is returned as is
        flags!!.javaClass
        return reference
    }
}
