/*
 * Builds a rename dialog around one text field and keeps its text and selection across recreation.
 * onCreateDialog wires up RenameTextWatcher, RenameEditorActionListener and the cancel listener.
 * Once the dialog is shown, RenameDialogShowListener takes over the save button, and the editor
 * action just clicks that button. Both onSaveInstanceState and the show listener find the field by
 * textViewId. show fills in the arguments and adds the fragment under its simple class name.
 */
package app.dialog3

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import app.bundle.putValue
import app.documents.FilenameValidator
import app.fragment.args.ArgumentDelegateFactory
import app.fragment.args.NullableArgumentDelegateFactory
import com.zenrolio.pdfscanner.R
import com.zenrolio.pdfscanner.core.analytics.Analytics
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlin.math.roundToInt
import theme.resolveAttribute
import ui.showDialogSafely
import com.google.android.material.R as MaterialR

class RenameDialogFragment : AnalyticsConfigFragmentBase() {

    lateinit var filenameValidator: FilenameValidator

    /**
     * Read by the cancel listener and the show listener, so it must be assigned before the dialog
     * appears.
     */
    lateinit var analytics: Analytics

    private var name by ArgumentDelegateFactory<String>(null)
    var requestKey by NullableArgumentDelegateFactory<String>(null)
    var resultKey by NullableArgumentDelegateFactory<String>(null)
    var data by NullableArgumentDelegateFactory<Bundle>(null)

    var showContext by NullableArgumentDelegateFactory<String>(null)
    /**
     * A new id is generated for each instance, so a recreated fragment uses a different one; saved
     * state is keyed by the bundle names, not by this id.
     */
    val textViewId = View.generateViewId()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout = TextInputLayout(requireContext())
        val padding = layout.context
            .resolveAttribute(MaterialR.attr.dialogPreferredPadding)
            .roundToInt()
        layout.setPadding(padding, padding, padding, padding)
        val textView = TextInputEditText(layout.context)
        layout.addView(textView)
        textView.id = textViewId
        textView.addTextChangedListener(RenameTextWatcher(this, layout))
        // Saved text takes priority over the name argument, so the user's edits survive
        // recreation.
        textView.setText(savedInstanceState?.getString(BUNDLE_TEXT) ?: name)
        textView.requestFocus()
        textView.setOnEditorActionListener(RenameEditorActionListener(this))
        // getInt returns 0 for a missing key, so these fallbacks apply only when there is no saved
        // state; a name "report" is then fully selected as 0..6.
        textView.setSelection(
            savedInstanceState?.getInt(BUNDLE_SELECTION_START) ?: 0,
            savedInstanceState?.getInt(BUNDLE_SELECTION_END) ?: textView.text.toString().length,
        )

        layout.isCounterEnabled = true
        // This only displays a count against 250; TextInputLayout does not block longer input.
        layout.counterMaxLength = 250

        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.rename_dialog_title)
            .setView(layout)
            .setPositiveButton(R.string.dialog_button_save, null)
            .setNegativeButton(android.R.string.cancel, DialogClickListener(this, 0))
            .create().apply {
                setOnShowListener(RenameDialogShowListener(this@RenameDialogFragment, layout))
            }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If there is no dialog or no field, nothing is saved and onCreateDialog falls back to the
        // arguments.
        val dialog = dialog as? AlertDialog
        if (dialog != null) {
            val textView = dialog.findViewById<EditText>(textViewId)
            if (textView != null) {
                outState.putValue(BUNDLE_TEXT, textView.text.toString())
                outState.putValue(BUNDLE_SELECTION_START, textView.selectionStart)
                outState.putValue(BUNDLE_SELECTION_END, textView.selectionEnd)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Keeps the keyboard open for the focused field each time the fragment starts.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    companion object {
        private const val BUNDLE_TEXT = "BUNDLE_TEXT"
        private const val BUNDLE_SELECTION_START = "BUNDLE_SELECTION_START"
        private const val BUNDLE_SELECTION_END = "BUNDLE_SELECTION_END"

        fun show(
            manager: FragmentManager,
            requestKey: String?,
            resultKey: String?,
            name: String,
            showContext: String?,
            data: Bundle,
        ) {
            RenameDialogFragment().apply {
                this.name = name
                this.requestKey = requestKey
                this.resultKey = resultKey
                this.data = data
                this.showContext = showContext
            }.showDialogSafely(manager, RenameDialogFragment::class.java.simpleName)
        }
    }
}
