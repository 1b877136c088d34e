/*
 * Attaches one throwable to another as suppressed by calling Throwable's addSuppressed through
 * reflection. The lookup runs once, in a nested holder object, and addSuppressed does nothing when
 * no matching method was found.
 */
package app.exceptions

import java.lang.reflect.Method

public open class ThrowableSuppressor {

    public open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // The safe call skips the invoke when the lookup returned null, so no exception is thrown
        // for a missing method.
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    object SuppressedMethodHolder {
        /**
         * Exposes the value to Java as a static field on the holder, with no getter.
         */
        @JvmField
        val addSuppressedMethod: java.lang.reflect.Method? =
            Throwable::class.java.methods.firstOrNull { methodMethod ->
                methodMethod.name == "addSuppressed"
                        && methodMethod.parameterTypes.let { paramTypes ->
                    paramTypes.size == 1 && paramTypes[0] == Throwable::class.java
                }
            }

        /**
         * Matches by name only and takes the first match, whatever its parameters.
         */
        val getSuppressedMethod: java.lang.reflect.Method? =
            Throwable::class.java.methods.firstOrNull { methodMethod ->
                methodMethod.name == "getSuppressed"
            }
    }
}
