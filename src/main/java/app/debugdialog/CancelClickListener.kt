package app.debugdialog

import android.content.DialogInterface

/**
 * Closes the debug code dialog without checking anything.
 */
class CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
