/*
 * Picks a preference key by number and ignores the property: 0 gives "wasIssueSelected", any other
 * value gives "was_sub_canceled".
 */
package app.feedback

import kotlin.reflect.KProperty

class PreferenceKeyProvider(private val feedbackType: Int) : Function1<KProperty<*>, String> {

    override fun invoke(p1: KProperty<*>): String {
        if (this.feedbackType == 0) {
            return "wasIssueSelected"
        }
        return "was_sub_canceled"
    }
}
