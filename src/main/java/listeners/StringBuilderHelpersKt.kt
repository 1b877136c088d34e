package listeners

import android.annotation.SuppressLint
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import app.debug.LocaleItemClickListener
import com.zenrolio.foundation.android.debug.DebugMenu
import com.zenrolio.foundation.android.debug.DebugMenuFragment
import com.zenrolio.pdfscanner.R

/**
 * The debug menu's "Override locale" entry: a dialog lists the supported locales, with a box to
 * restart the app; a tap on a row applies it (LocaleItemClickListener).
 */
class StringBuilderHelpersKt : DebugMenu.ClickListener {

    override fun onClick(activity: FragmentActivity, preference: Preference) {
        // The null parent is deliberate, because the layout becomes the dialog content through
        // setView.
        @SuppressLint("InflateParams") val view = activity.layoutInflater.inflate(R.layout.debug_locale_dialog, null)
        val dialog = AlertDialog.Builder(activity)
            .setTitle("Override locale")
            .setView(view)
            .create()
        val listView = view.findViewById<ListView>(R.id.localeListView)!!
        // The rows keep the order of supportedLocales, which the row listener indexes by position.
        listView.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, DebugMenuFragment.supportedLocales)
        listView.onItemClickListener = LocaleItemClickListener(view, activity, dialog)
        dialog.show()
    }
}
