/*
 * Passes a change of the standard events box to filterEvents, reading the adjust setting from
 * firstBox and the custom setting from secondBox.
 */
package app.debug

import android.widget.CheckBox
import android.widget.CompoundButton

class FirstCheckBoxListener(
    private val firstBox: CheckBox,
    private val secondBox: CheckBox,
    private val fragment: EventsHistoryFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.filterEvents(
            standardEvents = isChecked,
            adjustEvents = firstBox.isChecked,
            customEvents = secondBox.isChecked
        )
    }
}
