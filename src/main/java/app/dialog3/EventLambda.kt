/*
 * A callback whose behaviour depends on source: 0 adds the rename dialog's context to the
 * analytics params, and any other value handles a back click on the filters screen.
 */
package app.dialog3

import androidx.fragment.app.Fragment
import app.analytics2.AnalyticsParams
import app.filters.BackRoute
import app.filters.FiltersFragment

class EventLambda(private val fragment: Fragment, private val source: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (source) {
            0 -> {
                val params = p1 as AnalyticsParams
                params.addParam(params.createStringParam("context", (fragment as RenameDialogFragment).showContext.orEmpty()))
            }
            else -> {
                val viewModel = (fragment as FiltersFragment).viewModel
                // While the view model is busy the click is dropped entirely, so no event is sent
                // and no route is taken.
                if (!viewModel.isBusy) {
                    viewModel.analytics.trackEvent("FiltersScreenBackClick")
                    viewModel.sendRoute(BackRoute)
                }
            }
        }
    }
}
