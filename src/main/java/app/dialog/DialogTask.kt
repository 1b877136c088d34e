package app.dialog

import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import app.callbacks.CallbackRegistry
import app.callbacks.CallbackTask
import camera.compat.CallbackExecutor
import ui.ViewUtils2

internal class DialogTask(target: Any, type: Int) : Runnable {

    private val type: Int
    private val target: Any

    constructor(fragment: BaseDialogFragment, dialog: AlertDialog) : this(
        target = dialog,
        type = 0
    )

    /**
     * Type 0 wraps dialog buttons; the other types each dispatch a different kind of target.
     */
    override fun run() {
        when (type) {
            0 -> {
                val dialog = target as AlertDialog
                // -1, -2 and -3 are the positive, negative and neutral buttons.
                val buttons = listOf<Button>(
                    dialog.getButton(-1),
                    dialog.getButton(-2),
                    dialog.getButton(-3)
                )
                // Buttons with no click listener are left alone.
                val buttonsWithClickListeners = buttons.filter { it.hasOnClickListeners() }

                for (button in buttonsWithClickListeners) {
                    // Reads the click listener already set on the button through the view's ListenerInfo
                    val listener = runCatching {
                        // The looked-up fields are cached in ViewUtils2, so the reflection lookup
                        // runs only on the first pass.
                        val listenerInfoField = ViewUtils2.listenerInfoField
                            ?: requireNotNull(ViewUtils2.findListenerInfoField(button.javaClass)).apply {
                                isAccessible = true
                            }.also { ViewUtils2.listenerInfoField = it }

                        val listenerInfo = listenerInfoField[button]
                        val onClickListenerField = ViewUtils2.onClickListenerField
                            ?: listenerInfo.javaClass.getDeclaredField("mOnClickListener").apply {
                                isAccessible = true
                            }.also { ViewUtils2.onClickListenerField = it }
                        onClickListenerField.get(listenerInfo) as View.OnClickListener
                    }.getOrNull()

                    // Any reflection failure gives null, and that button keeps its original
                    // listener.
                    if(listener != null) {
                        button.setOnClickListener(DelayedClickListener(button, dialog, listener))
                    }
                }
            }
            1 -> (target as CallbackRegistry.Entry).dispatch()
            2 -> com.applovin.impl.sdk.m_2.a(target as com.applovin.impl.sdk.m_2)
            3 -> com.vungle.ads.internal.executor.j_2.b(target as com.vungle.ads.internal.executor.j_2)
            else -> {
                val invocation = target as CallbackExecutor.Wrapper.Invocation
                // getAndSet means the invocation is handed to the executor at most once, even if
                // this runs again.
                if (!invocation.started.getAndSet(true)) invocation.wrapper.owner.executor.execute(CallbackTask(invocation, 4))
            }
        }
    }

    init {
        this.type = type
        this.target = target
    }
}
