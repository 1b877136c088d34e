/*
 * Supplier object returning a fresh TextStateHolder on each invocation.
 */
package ui.compose

object NewStateFactory : () -> TextStateHolder {
    override fun invoke(): TextStateHolder = TextStateHolder()
}
