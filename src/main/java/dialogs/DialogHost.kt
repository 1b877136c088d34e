package dialogs

import android.content.Intent

/** The window that shows an interaction dialog's content. */
interface DialogHost {
    /** Closes the dialog. */
    fun dismiss()

    /** Hands the dialog's result to the screen that opened it. */
    fun setResult(intent: Intent)
}
