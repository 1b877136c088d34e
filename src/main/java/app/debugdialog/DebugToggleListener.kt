package app.debugdialog

import android.view.View
import androidx.core.view.isVisible
import com.zenrolio.foundation.android.debug.DebugMenu

/**
 * Shows the drawer's debug entry while the debug menu is enabled and hides it otherwise.
 */
class DebugToggleListener(private val view: View) : DebugMenu.StateListener {
    override fun onDebugMenuStateChanged(enabled: Boolean) {
        view.isVisible = enabled
    }
}
