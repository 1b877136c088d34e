/*
 * Passes a change of the custom events box to filterEvents, reading the standard setting from
 * firstBox and the adjust setting from secondBox.
 */
package app.debug

import android.widget.CheckBox
import android.widget.CompoundButton

class SecondCheckBoxListener(
    private val firstBox: CheckBox,
    private val secondBox: CheckBox,
    private val fragment: EventsHistoryFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.filterEvents(
            standardEvents = firstBox.isChecked,
            adjustEvents = secondBox.isChecked,
            customEvents = isChecked
        )
    }
}
