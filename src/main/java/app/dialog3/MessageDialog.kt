/*
 * Shows a one-button dialog with a caller-supplied title and message. The companion's show creates
 * the fragment, sets both delegated properties, and shows it tagged with the class name.
 * onCreateDialog later reads those properties back to build a Material alert.
 */
package app.dialog3

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.fragment.args.ArgumentDelegateFactory
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ui.showDialogSafely

class MessageDialog : PreviewFragmentBase() {

    private var title: String by ArgumentDelegateFactory()
    private var message: String by ArgumentDelegateFactory()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
        return builder
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {

        fun show(manager: FragmentManager, title: String, message: String) {
            val fragment = MessageDialog()
            // Both values are set before showing, so they are in place when onCreateDialog runs.
            fragment.title = title
            fragment.message = message
            fragment.showDialogSafely(manager, MessageDialog::class.java.name)
        }
    }
}
