package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import app.haptics.ClickFeedbackControl
import com.zenrolio.foundation.android.userinteraction.R

/**
 * Tells that the store cannot be reached: the message and an OK button, in the screen's theme.
 * [onDismiss] runs however the dialog goes away.
 */
fun showNoInternetDialog(
    context: Context,
    theme: Int,
    isDarkTheme: Boolean?,
    isVibrationEnabled: Boolean,
    isSoundEnabled: Boolean,
    onDismiss: () -> Unit,
): AlertDialog {
    val feedback = ClickFeedbackControl()
    feedback.applyPreferences(context, isVibrationEnabled, isSoundEnabled)
    return AlertDialog.Builder(ContextThemeWrapper(context, theme))
        .setMessage(R.string.no_internet_connection)
        .setPositiveButton(android.R.string.ok) { _, _ -> feedback.performClick() }
        .setOnDismissListener { onDismiss() }
        .show()
}
