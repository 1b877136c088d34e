package app.debugdialog

import android.content.Context
import android.content.Intent
import android.view.View
import com.zenrolio.foundation.android.debug.DebugMenuActivity

/**
 * Opens the debug menu screen from the drawer's debug entry.
 */
class DebugClickListener(private val context: Context) : View.OnClickListener {
    override fun onClick(v: View) {
        context.startActivity(Intent(context, DebugMenuActivity::class.java))
    }
}
