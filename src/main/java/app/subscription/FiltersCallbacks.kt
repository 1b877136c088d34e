/*
 * One Function1 class serves as three callbacks, chosen by index. Index 0 records a user action
 * and selects a plan slot on a SubscriptionFragment. Index 1 forwards ImageFilter.BW_BRIGHT to a
 * FiltersBottomBar listener. Any other index applies the preview's matrix, attaches its update
 * task and passes the loaded Bitmap on. The target and the argument must have the types each
 * branch casts to, or a ClassCastException is thrown.
 */
package app.subscription

import android.graphics.Bitmap
import app.model.ImageFilter
import app.subscription.plan.ProductSlot
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionFragment
import com.zenrolio.pdfscanner.feature.filters.widget.bottombar.FiltersBottomBar
import com.zenrolio.pdfscanner.feature.filters.widget.preview.FiltersPreview

class FiltersCallbacks(val target: Any?, val index: Int) : Function1<Any?, Any> {
    override fun invoke(it: Any?): Any {
        return when (index) {
            0 -> {
                val slot = it as ProductSlot
                val fragment = target as SubscriptionFragment

                fragment.helper.onUserAction()
                fragment.viewModel.selectPlan(slot)
                Unit
            }
            1 -> {
                (target as FiltersBottomBar).onBWBrightFilterClickListener?.invoke(ImageFilter.BW_BRIGHT)
                Unit
            }
            else -> {
                val previewData = it as Bitmap
                val preview = target as FiltersPreview
                with(preview.binding) {
                    zoomView.applyMatrix(preview.matrix)
                    zoomView.setOnMatrixChangeListener(preview.updateTask)
                    preview.onImageLoadedListener?.invoke(previewData)
                }
                Unit
            }
        }
    }
}
