/*
 * Accepts any dialog event except Dismissed; the value is cast to InteractionEvent first, so any
 * other type throws ClassCastException.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog

internal class DialogEventFilter {
    @JvmName("accept")
    fun accept(it: Any): Boolean {
        return (it as InteractionDialog.InteractionEvent) !is InteractionDialog.InteractionEvent.Dismissed
    }
}
