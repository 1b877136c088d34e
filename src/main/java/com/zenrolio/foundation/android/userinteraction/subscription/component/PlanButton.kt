/*
 * A rounded card with title and price texts whose background is a StateListDrawable. The selected
 * state shows a 2dp colorOnSurface stroke over a selectorTint fill at selectionAlpha. Every other
 * state shows a 1dp selectorTint stroke. The framework picks the drawable from the view's selected
 * state, so no setSelected override is needed. Both labels take their text color from
 * android:textColor, and none of this runs in edit mode.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlanButtonBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import viewbinding.ViewGroupBinder
import theme.resolveColor
import viewbinding.viewBinding

internal class PlanButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding by viewBinding { ViewGroupBinder(ViewPlanButtonBinding::class.java).bind(this) }

    init {
        checkNotNull(LayoutInflater.from(context).inflate(R.layout.view_plan_button, this, true))

        if (!isInEditMode) {
            clipToOutline = true

            val styledAttributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.PlanButton, 0, 0
            )

            val cornerSize = context.resources.getDimension(R.dimen.plan_button_corner_radius)
            val default = resolveColor(context, R.attr.colorOnSurface)
            // This may be null when selectorTint is absent. In that case the default stroke has no
            // color and the selected fill stays null.
            val stroke = styledAttributes.getColorStateList(R.styleable.PlanButton_selectorTint)

            val shape = ShapeAppearanceModel().withCornerSize(cornerSize)

            val defaultBackground = MaterialShapeDrawable(shape).apply {
                fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
                // The 1 dp width is converted to pixels with the system display metrics.
                strokeWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f, Resources.getSystem().displayMetrics
                )
                strokeColor = stroke
            }

            val selectedBackground = MaterialShapeDrawable(shape).apply {
                // The fraction becomes an alpha from 0 to 255. For example, 0.2 gives 51. If the
                // attribute is missing, the default of 0 makes the fill fully transparent.
                fillColor = stroke?.withAlpha(
                    (styledAttributes.getFraction(R.styleable.PlanButton_selectionAlpha, 1, 1, 0f) * 255).toInt()
                )
                strokeWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f, Resources.getSystem().displayMetrics
                )
                strokeColor = ColorStateList.valueOf(default)
            }

            val stateList = StateListDrawable().apply {
                // Order matters here. StateListDrawable uses the first matching entry, and
                // WILD_CARD matches every state, so the selected entry must come first.
                addState(intArrayOf(android.R.attr.state_selected), selectedBackground)
                addState(StateSet.WILD_CARD, defaultBackground)
            }

            background = stateList

            binding.titleText.setTextColor(styledAttributes.getColorStateList(R.styleable.PlanButton_android_textColor))
            binding.priceText.setTextColor(styledAttributes.getColorStateList(R.styleable.PlanButton_android_textColor))

            // Recycled only after every read above, including the two text colors.
            styledAttributes.recycle()
        }
    }

    /**
     * Shown in the view bound as titleText.
     */
    public var planText: CharSequence?
        get() = binding.titleText.text
        set(value) {
            binding.titleText.text = value
        }

    public var priceText: CharSequence?
        get() = binding.priceText.text
        set(value) {
            binding.priceText.text = value
        }
}
