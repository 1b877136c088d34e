/*
 * Applies the language picked in the debug locale dialog. It then relaunches the app or closes the
 * dialog, depending on the restart check box.
 */
package app.debug

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import app.R
import androidx.fragment.app.FragmentActivity
import localization.LocaleContextWrapper
import com.zenrolio.foundation.android.debug.DebugMenuFragment

class LocaleItemClickListener(
    private val view: View,
    private val fragment: FragmentActivity,
    private val dialog: AlertDialog
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 0 clears the setting with null. Any other position indexes supportedLocales
        // directly, so the list order must match it.
        LocaleContextWrapper.language = when (position) {
            0 -> null
            else -> DebugMenuFragment.supportedLocales[position]
        }

        val context = fragment.baseContext
        // this.view is the dialog view given to the constructor, because onItemClick's own view
        // parameter shadows it.
        val checkBox = this.view.findViewById<CheckBox>(R.id.restartCheckBox)!!
        if (checkBox.isChecked) {
            val intent = context.packageManager.getLaunchIntentForPackage(fragment.packageName)!!
                .apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
            fragment.startActivity(intent)
        } else {
            dialog.dismiss()
        }
    }
}
