package plan

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.subscription3.PlanUiModel
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenrolio.foundation.android.userinteraction.subscription.R
import theme.ThemeAttributes

/**
 * One plan of the paywall's plan selector: its period title, a progress while the store has not
 * priced it yet, and a primary view the subclass names (price or period). A selected button gets
 * a coloured outline.
 */
abstract class PlanButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    abstract val period: TextView
    abstract val progress: View
    abstract val primaryView: View

    private val outline = MaterialShapeDrawable(
        ShapeAppearanceModel().withCornerSize(12 * resources.displayMetrics.density)
    )

    /** Subclasses call it once their layout is inflated. */
    protected fun initialize() {
        isClickable = true
        isFocusable = true
        outline.fillColor = ColorStateList.valueOf(ThemeAttributes.resolveColor(context, com.google.android.material.R.attr.colorSurface))
        outline.strokeWidth = 2 * resources.displayMetrics.density
        background = outline
        refreshOutline()
    }

    open fun setData(uiModel: PlanUiModel) {
        progress.isVisible = uiModel.loading
        primaryView.isInvisible = uiModel.loading
        period.text = uiModel.title
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        refreshOutline()
    }

    private fun refreshOutline() {
        val attr = if (isSelected) com.google.android.material.R.attr.colorPrimary else com.google.android.material.R.attr.colorOutline
        outline.strokeColor = ColorStateList.valueOf(ThemeAttributes.resolveColor(context, attr))
    }
}
