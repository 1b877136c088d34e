/*
 * Declares a static composition local of type Any?. When no provider supplies a value, Initializer
 * makes it read as null.
 */
package app.holder

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.ProvidableCompositionLocal

internal class LazyHolder {
    companion object {
        val shared: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf(Initializer)
    }

    object Initializer : () -> Any? {
        override fun invoke(): Any? {
            return null
        }
    }
}
