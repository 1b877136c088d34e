/*
 * Runnable that, for type 0, replaces the listener of each dialog button that has one with a
 * DelayedClickListener wrapping the existing listener. The existing listener is read by reflection
 * from the view's ListenerInfo. The Field objects found are stored in ui.listenerInfoField and
 * ui.onClickListenerField, so later runs skip the lookup.
 */
package app.dialog

import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import ui.findListenerInfoField

internal class DialogTask(target: Any, type: Int) : Runnable {

    private val type: Int
    private val target: Any

    constructor(fragment: BaseDialogFragment, dialog: AlertDialog) : this(
        target = dialog,
        type = 0
    )

    /**
     * Type 0 wraps dialog buttons.
     */
    override fun run() {
        // Only type 0 does any work, and the secondary constructor always uses it with an
        // AlertDialog target.
        when (type) {
            0 -> {
                val dialog = target as AlertDialog
                val buttons = listOf<Button>(
                    dialog.getButton(-1),
                    dialog.getButton(-2),
                    dialog.getButton(-3)
                )
                // Buttons without a listener are skipped, so the reflective read happens only
                // where there is a listener to wrap.
                val buttonsWithClickListeners = buttons.filter { it.hasOnClickListeners() }

                for (button in buttonsWithClickListeners) {
                    // Reads the click listener already set on the button through the view's ListenerInfo
                    val listener = runCatching {
                        val listenerInfoField = ui.listenerInfoField
                            ?: requireNotNull(findListenerInfoField(button.javaClass)).apply {
                                isAccessible = true
                            }.also { ui.listenerInfoField = it }

                        val listenerInfo = listenerInfoField[button]
                        val onClickListenerField = ui.onClickListenerField
                            ?: listenerInfo.javaClass.getDeclaredField("mOnClickListener").apply {
                                isAccessible = true
                            }.also { ui.onClickListenerField = it }
                        onClickListenerField.get(listenerInfo) as View.OnClickListener
                    }.getOrNull()

                    if(listener != null) {
                        button.setOnClickListener(DelayedClickListener(button, dialog, listener))
                    }
                }
            }
            else -> Unit
        }
    }

    init {
        this.type = type
        this.target = target
    }
}
