/*
 * Shows a blocking, non-cancelable dialog with a progress layout and a message, and removes it
 * again by fragment tag. show adds the fragment under its simple class name and dismiss looks up
 * that same tag, so both must be called on the same FragmentManager.
 */
package app.dialog3

import com.zenrolio.pdfscanner.R
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.dialog.BaseDialogFragment
import app.fragment.args.ArgumentDelegateFactory
import com.zenrolio.pdfscanner.commons.ui.databinding.LayoutProgressDialogBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ui.showDialogSafely

class ProgressDialogFragment : BaseDialogFragment() {

    private var message by ArgumentDelegateFactory<String>(null)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This is set here as well as on the builder, because DialogFragment applies its own
        // cancelable flag to the dialog after onCreateDialog returns.
        isCancelable = false

        val context = requireContext()
        val inflater = LayoutInflater.from(context)
        val binding = LayoutProgressDialogBinding.bind(
            inflater.inflate(R.layout.layout_progress_dialog, null, false)
        )
        binding.message.text = message

        return MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .setCancelable(false)
            .create()
    }

    companion object {
        fun show(manager: FragmentManager, message: String) {
            ProgressDialogFragment().apply { this.message = message }
                .showDialogSafely(manager, ProgressDialogFragment::class.java.simpleName)
        }

        fun dismiss(manager: FragmentManager) {
            // Does nothing if no fragment has that tag.
            val fragment = manager.findFragmentByTag(ProgressDialogFragment::class.simpleName)
            (fragment as DialogFragment?)?.dismissAllowingStateLoss()
        }
    }
}
