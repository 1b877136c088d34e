/*
 * Names the experiment a user is in and derives a display label from whether the targeting splits
 * new users from old ones.
 */
package app.abtest2

import app.abtest.ExperimentSegment

class ExperimentGroup(
    val experimentName: String,
    val newUser: Boolean,
    val targetUsers: ExperimentSegment
) {

    val label
        get() = when (targetUsers) {
            is ExperimentSegment.AllSegments -> {
                // Unsegmented targeting gives an empty label.
                if (targetUsers.segmented) {
                    if (newUser) "New" else "Old"
                } else {
                    ""
                }
            }
        }
}
