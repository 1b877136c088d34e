/*
 * Adapts a lambda to an attach-state listener, invoking it on every window detach and ignoring
 * attach.
 */
package app.keyboard.resize

import android.view.View

internal class DetachListener(
    private val onDetach: () -> Unit,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        onDetach()
    }
}
