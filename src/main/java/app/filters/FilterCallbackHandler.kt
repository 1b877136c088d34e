/*
 * Routes one callback by kind. Kind 0 forwards the argument to the filters view model as the
 * selected ImageFilter; any other kind sets it as a features carousel's feature list.
 */
package app.filters

import app.model.ImageFilter
import com.zenrolio.foundation.android.userinteraction.subscription.view.StandardFeaturesCarousel

class FilterCallbackHandler(
    private val kind: Int,
    private val receiver: Any,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                return (receiver as FiltersViewModel).onFilterSelected(p1 as ImageFilter)
            }

            else -> {
                (receiver as StandardFeaturesCarousel).setFeatures(p1 as List<*>)
            }
        }
    }
}
