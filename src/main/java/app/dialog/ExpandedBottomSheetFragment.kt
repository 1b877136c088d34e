/*
 * Bottom sheet dialog fragment that opens fully expanded on every start. skipCollapsed makes a
 * drag-dismiss go straight to hidden without stopping at the collapsed height.
 */
package app.dialog

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class ExpandedBottomSheetFragment : BottomSheetDialogFragment() {

    final override fun onStart() {
        super.onStart()
        // The content view's parent is the sheet; if there is no view or parent, the method
        // returns early.
        val sheet = view?.parent as? View ?: return
        val behavior = BottomSheetBehavior.from(sheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
    }
}
