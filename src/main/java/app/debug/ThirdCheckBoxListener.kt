/*
 * Handles the adjust events box, with firstBox as the standard box and secondBox as the custom
 * box. Clearing a checked box fires that box's own listener first, so the last filterEvents call
 * sets the list.
 */
package app.debug

import android.widget.CheckBox
import android.widget.CompoundButton

class ThirdCheckBoxListener(
    private val firstBox: CheckBox,
    private val secondBox: CheckBox,
    private val fragment: EventsHistoryFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // This filter clears the other two boxes before filtering
        firstBox.isChecked = false
        secondBox.isChecked = false
        fragment.filterEvents(firstBox.isChecked, isChecked, secondBox.isChecked)
    }
}
