package app.dialog2

import android.content.Intent
import android.view.View
import com.zenrolio.foundation.android.components.RedistButton
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import dialogs.DialogHost
import event.bus.EventBus

class DialogButtonClickListener(
    private val host: DialogHost,
    private val primaryButton: RedistButton,
    private val secondaryButton: RedistButton,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The dialog is dismissed first. The result is still delivered afterwards.
        host.dismiss()

        // Prepare the result values
        val result = when (view) {
            primaryButton -> InteractionDialog.ButtonType.PRIMARY
            secondaryButton -> InteractionDialog.ButtonType.SECONDARY
            else -> InteractionDialog.ButtonType.NONE
        }

        // Send event bus message
        EventBus.emit(InteractionDialog.InteractionEvent.Clicked(result))

        // Prepare new intent with result values
        val intent = Intent()
        // The result goes out twice: once on the event bus and once as an intent extra for the
        // host.
        intent.putExtra("com.zenrolio.foundation.android.userinteraction.BOTTOM_SHEET_RESULT", result)
        // The intent carries only the button result.
        host.setResult(intent)
    }
}
