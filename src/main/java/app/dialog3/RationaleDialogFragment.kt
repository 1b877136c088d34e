/*
 * Shows a message dialog with a settings button and a cancel button, each wired to a listener that
 * receives this fragment. rationale holds a string resource id that is passed straight to
 * setMessage, and show sets it before adding the fragment under its simple class name.
 */
package app.dialog3

import com.zenrolio.pdfscanner.R
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.fragment.args.ArgumentDelegateFactory
import com.zenrolio.pdfscanner.core.analytics.Analytics
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ui.showDialogSafely

class RationaleDialogFragment : AnalyticsFragmentBase() {

    private var rationale by ArgumentDelegateFactory<Int>(null)

    /**
     * Must be assigned before it is first read, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analytics: Analytics

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setMessage(rationale)
            .setPositiveButton(R.string.settings, CameraPermissionSettingsListener(this))
            .setNegativeButton(android.R.string.cancel, CameraPermissionCancelListener(this))
            .create()
    }

    companion object {
        fun show(manager: FragmentManager, rationale: Int) {
            RationaleDialogFragment().apply {
                this.rationale = rationale
            }.showDialogSafely(manager, RationaleDialogFragment::class.java.simpleName)
        }
    }
}
