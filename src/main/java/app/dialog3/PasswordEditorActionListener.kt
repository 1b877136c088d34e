/*
 * Makes the keyboard's editor action work like tapping OK, but only when OK is enabled, so an
 * empty password can't be submitted this way.
 */
package app.dialog3

import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

class PasswordEditorActionListener(
    private val fragment: PasswordDialog
) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val dialog = fragment.dialog as? AlertDialog ?: return true
        val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        if (button.isEnabled) button.callOnClick()
        // Every action is consumed, even when there is no dialog or OK is disabled.
        return true
    }
}
