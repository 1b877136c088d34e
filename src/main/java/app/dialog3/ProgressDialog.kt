/*
 * Shows a non-cancellable progress dialog whose message is rewritten with each value that
 * progressCounter's counter emits, set against its count. progressCounter must be assigned before
 * onCreateDialog runs, or reading it throws. show and dismiss share the class-name tag, so dismiss
 * finds the instance that show added.
 */
package app.dialog3

import com.zenrolio.pdfscanner.R
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.core.utils.ProgressCounter2
import com.zenrolio.pdfscanner.commons.ui.databinding.LayoutProgressDialogBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import ui.showDialogSafely

class ProgressDialog : ConfigFragmentBase() {

    lateinit var progressCounter: ProgressCounter2

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This stops the fragment itself from being cancelled, while setCancelable below sets the
        // same rule on the dialog.
        isCancelable = false
        val context = requireContext()
        val inflater = LayoutInflater.from(context)
        val binding = LayoutProgressDialogBinding.bind(inflater.inflate(R.layout.layout_progress_dialog, null, false))
        // This text stays until the counter emits its first value.
        binding.message.text = getString(R.string.preparing_images)

        // Collection runs in the fragment's lifecycleScope and ends when the fragment is
        // destroyed; for example, a value of 3 with a count of 10 fills the string with 3 and 10.
        lifecycleScope.launch {
            progressCounter.counter.collect {
                binding.message.text = getString(R.string.progress_on_x_out_of_y, it, progressCounter.count)
            }
        }

        val builder = MaterialAlertDialogBuilder(requireContext())
        return builder
            .setView(binding.root)
            .setCancelable(false)
            .create()
    }

    companion object {

        fun show(manager: FragmentManager) {
            ProgressDialog().showDialogSafely(manager, ProgressDialog::class.java.name)
        }

        fun dismiss(manager: FragmentManager) {
            // If no fragment has this tag, the nullable cast gives null and nothing is dismissed,
            // while allowing state loss lets the dismiss go through even after state has been
            // saved.
            val fragment = manager.findFragmentByTag(ProgressDialog::class.java.name)
            (fragment as DialogFragment?)?.dismissAllowingStateLoss()
        }
    }
}
