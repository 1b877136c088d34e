package dialogs

import android.view.View
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogConfig
import java.io.Serializable

/** Builds the content of an interaction dialog from its config; travels in the config. */
interface DialogViewFactory : Serializable {
    fun createView(config: InteractionDialogConfig, dialog: InteractionDialog, host: DialogHost): View
}
