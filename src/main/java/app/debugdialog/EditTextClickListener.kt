/*
 * Dismisses the dialog, then sets DebugSettings.serverUrl to the text of an EditText found in the
 * container; if that view is missing, the call throws.
 */
package app.debugdialog

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.EditText
import com.zenrolio.foundation.android.debug.DebugSettings

class EditTextClickListener(private val container: ViewGroup) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        DebugSettings.serverUrl =
            container.findViewById<EditText>(2131362077)!!.text.toString()
    }
}
