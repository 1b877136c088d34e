/*
 * Asks for a document password, showing the name read for uri above a text field, in an alert with
 * OK and Cancel. PasswordTextWatcher disables OK and shows an error while the field is empty.
 * PasswordEditorActionListener lets the keyboard action press OK. PasswordShowListener runs once
 * the dialog is shown, sets OK's starting state and replaces its click handling. showError is the
 * shared way these helpers flag the input, and it finds views by the ids generated below. Typed
 * text survives recreation through KEY_PASSWORD.
 */
package app.dialog3

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.core.content.ContextCompat
import app.fragment.args.ArgumentDelegateFactory
import app.fragment.args.NullableArgumentDelegateFactory
import app.files.MimeTypeResolver
import app.pdf.PdfEditorImpl
import theme.ThemeAttributes
import com.zenrolio.pdfscanner.R
import com.zenrolio.foundation.advertising.admob.banner.PixelConverter
import com.zenrolio.pdfscanner.core.analytics.Analytics
import com.google.android.material.R as MaterialR
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import javax.inject.Inject
import kotlin.math.roundToInt
import ui.showDialogSafely
import ui.UriReader

class PasswordDialog : DocumentFragmentBase() {

    @Inject
    internal lateinit var settings: PdfEditorImpl

    @Inject
    internal lateinit var analytics: Analytics

    var requestKey: String by ArgumentDelegateFactory()
    var resultKey: String by ArgumentDelegateFactory()
    internal var uri: Uri by ArgumentDelegateFactory()
    var data: Bundle? by NullableArgumentDelegateFactory<Bundle>(null)

    /**
     * Ids are generated per fragment instance, and onCreateDialog gives them to its views so
     * showError, onSaveInstanceState and the listeners can find those views in the dialog.
     */
    val inputId = View.generateViewId()
    val inputLayoutId = View.generateViewId()

    @Inject
    lateinit var uriInfoResolver: MimeTypeResolver

    /**
     * Does nothing while there is no AlertDialog, but throws IllegalStateException if one exists
     * and the input layout can't be found in it.
     */
    fun showError(@StringRes error: Int) {
        val dialog = dialog as? AlertDialog ?: return
        val layout = checkNotNull(dialog.findViewById<TextInputLayout>(inputLayoutId))
        layout.error = layout.context.getString(error)
        layout.isErrorEnabled = true
        val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        button.isEnabled = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val linearLayout = LinearLayout(requireContext())
        linearLayout.orientation = LinearLayout.VERTICAL
        with(linearLayout) {
            val context = context
            // Only the left, right and bottom padding come from the theme's
            // dialogPreferredPadding, while the top keeps the layout's existing value.
            val padding = ThemeAttributes.resolveDimension(context, MaterialR.attr.dialogPreferredPadding).roundToInt()
            setPadding(padding, paddingTop, padding, padding)
        }

        val inputLayout = TextInputLayout(requireContext()).apply { id = inputLayoutId }

        val editText = TextInputEditText(inputLayout.context)
        inputLayout.addView(editText)

        with(editText) {
            id = inputId

            inputLayout.isHelperTextEnabled = true
            setHint(R.string.password_hint)
            // Runs before the watcher is added, so restoring the text doesn't trigger the empty
            // check, and a null value on first creation leaves the field empty.
            setText(savedInstanceState?.getString(KEY_PASSWORD))
            requestFocus()
            addTextChangedListener(PasswordTextWatcher(this@PasswordDialog, inputLayout))
            setOnEditorActionListener(PasswordEditorActionListener(this@PasswordDialog))
        }

        val textView = MaterialTextView(requireContext())
        textView.text = UriReader.readInfo(uriInfoResolver.context, uri).name()
        with(textView) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
            val context = textView.context
            setTextColor(ContextCompat.getColor(context, R.color.grey_90))
        }

        // The label is added first so it sits above the input. These addView calls give each child
        // LinearLayout params, which the margin blocks below need: without them, layoutParams
        // would be null and the cast would throw.
        linearLayout.addView(textView)
        linearLayout.addView(inputLayout)

        with(inputLayout) {
            val parameters = inputLayout.layoutParams as? ViewGroup.MarginLayoutParams
            val left = parameters?.leftMargin ?: 0
            // Only the top margin changes; left, right and bottom are copied from the current
            // params, so a freshly added child with zero margins ends up as 0, top, 0, 0.
            val top = PixelConverter.toPixels(1, 28)
            val right = parameters?.rightMargin ?: 0
            val bottom = parameters?.bottomMargin ?: 0
            val marginParameters = layoutParams as ViewGroup.MarginLayoutParams
            marginParameters.leftMargin = left
            marginParameters.topMargin = top
            marginParameters.rightMargin = right
            marginParameters.bottomMargin = bottom
            // Assigning the params back makes the view lay out again with the new margins.
            layoutParams = marginParameters
        }

        with(textView) {
            val parameters = textView.layoutParams as? ViewGroup.MarginLayoutParams
            val left = parameters?.leftMargin ?: 0
            // The label gets its own top value through the same copy-and-assign steps as the
            // input.
            val top = PixelConverter.toPixels(1, 10)
            val right = parameters?.rightMargin ?: 0
            val bottom = parameters?.bottomMargin ?: 0
            val marginParameters = layoutParams as ViewGroup.MarginLayoutParams
            marginParameters.leftMargin = left
            marginParameters.topMargin = top
            marginParameters.rightMargin = right
            marginParameters.bottomMargin = bottom
            layoutParams = marginParameters
        }

        val builder = MaterialAlertDialogBuilder(requireContext())
        val dialog = builder
            .setTitle(R.string.enter_password)
            .setView(linearLayout)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, PasswordCancelListener(this))
            .create()

        // The buttons are only available once the dialog is shown, so setting up OK is left to
        // this listener.
        dialog.setOnShowListener(PasswordShowListener(this, linearLayout))
        return dialog
    }

    /**
     * Skips saving when there is no AlertDialog or no input field, so the next creation starts
     * empty.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val dialog = dialog as? AlertDialog ?: return
        val editText = dialog.findViewById<EditText>(inputId)
        val password = editText?.text?.toString() ?: return
        outState.putString(KEY_PASSWORD, password)
    }

    override fun onStart() {
        super.onStart()
        // Asks for the keyboard to be shown every time the fragment starts.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
    }

    companion object {

        private const val KEY_PASSWORD = "key"

        /**
         * requestKey, resultKey and uri must all be given, while data may be null.
         */
        fun show(manager: FragmentManager, requestKey: String, resultKey: String, uri: Uri, data: Bundle?) {
            val fragment = PasswordDialog()
            fragment.requestKey = requestKey
            fragment.resultKey = resultKey
            fragment.uri = uri
            fragment.data = data
            fragment.showDialogSafely(manager, PasswordDialog::class.java.name)
        }
    }
}
