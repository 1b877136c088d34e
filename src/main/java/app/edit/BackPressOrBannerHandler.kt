package app.edit

import com.zenrolio.foundation.advertising.inhouse.variant.internal.BlackFridayBannerDrawingModel
import com.zenrolio.foundation.advertising.inhouse.variant.internal.BlackFridayBannerParams

class BackPressOrBannerHandler(private val owner: Any, private val kind: Int) :
    Function1<@ParameterName(name = "p0") Any?, Any?> {

    /**
     * kind decides which owner type is expected; an owner of the wrong type for the kind throws
     * ClassCastException.
     */
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                val fragment = owner as EditFragment
                fragment.viewModel.onBackPressed()
                Unit
            }

            else -> {
                val drawingModel = owner as BlackFridayBannerDrawingModel
                // Non-zero kinds require p0 to be Scalable, and the result is returned unchanged.
                BlackFridayBannerDrawingModel.a(drawingModel, p0 as BlackFridayBannerParams.Scalable)
            }
        }
    }
}
