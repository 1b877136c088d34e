/*
 * A selectable row with a radio button and title, plan and price texts, whose rounded outline
 * switches between two stroke drawables as selection changes. setSelected swaps the background,
 * updates the view state and keeps the radio button checked in step with it. A tap on the radio
 * button is routed through performClick when the two disagree, so the row's own click listener
 * decides the selection. In edit mode no backgrounds, click handling or styled attributes are set
 * up.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewHorizontalPlanButtonBinding
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import viewbinding.ViewGroupBinder
import theme.resolveColor
import viewbinding.viewBinding

internal class HorizontalPlanButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding by viewBinding { ViewGroupBinder(ViewHorizontalPlanButtonBinding::class.java).bind(this) }

    /**
     * These are null only in edit mode, in which case setSelected assigns a null background.
     */
    private val unselectedBackground: MaterialShapeDrawable?
    private val selectedBackground: MaterialShapeDrawable?

    init {
        checkNotNull(LayoutInflater.from(context).inflate(R.layout.view_horizontal_plan_button, this, true))

        if (isInEditMode) {
            unselectedBackground = null
            selectedBackground = null
        } else {
            val cornerSize = context.resources.getDimension(R.dimen.horizontal_plan_button_corner_radius)
            // Both drawables share one shape, so their corners match. Only the stroke width and
            // stroke color differ.
            val shape = ShapeAppearanceModel().withCornerSize(AbsoluteCornerSize(cornerSize))

            unselectedBackground = MaterialShapeDrawable(shape).apply {
                fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
                strokeWidth = context.resources.getDimension(R.dimen.plan_button_stroke_width)
                strokeColor = ColorStateList.valueOf(resolveColor(context, R.attr.colorSurfaceVariant))
            }

            selectedBackground = MaterialShapeDrawable(shape).apply {
                fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
                strokeWidth = context.resources.getDimension(R.dimen.plan_button_selected_stroke_width)
                strokeColor = ColorStateList.valueOf(resolveColor(context, R.attr.colorOnSurface))
            }

            // Clips the children to the rounded outline of the background.
            clipToOutline = true
            background = unselectedBackground

            binding.radioButton.setOnClickListener {
                // Setting isChecked does not fire this click listener, so the sync in setSelected
                // cannot loop back here. Once the row is selected, tapping the already checked
                // radio leaves the two equal, and no click follows.
                if (isSelected != binding.radioButton.isChecked) {
                    performClick()
                }
            }

            context.obtainStyledAttributes(
                attrs,
                R.styleable.PlanButton, 0, 0
            ).apply {
                // The tint comes from the selectorTint attribute. getColorStateList returns null
                // when the attribute is absent. The attributes are recycled after this single
                // read.
                binding.radioButton.buttonTintList =
                    getColorStateList(R.styleable.PlanButton_selectorTint)
                recycle()
            }
        }
    }

    public var discountText: CharSequence?
        get() = binding.titleText.text
        set(value) {
            binding.titleText.text = value
            // A null or empty value uses GONE, so the title takes no space in the row.
            if (value.isNullOrEmpty()) {
                binding.titleText.visibility = View.GONE
            } else {
                binding.titleText.visibility = View.VISIBLE
            }
        }

    /**
     * Writes into the view bound as priceText. The getter reads the same view.
     */
    public var planText: CharSequence?
        get() = binding.priceText.text
        set(value) {
            binding.priceText.text = value
        }

    /**
     * Stored in the view bound as descriptionText.
     */
    public var priceText: CharSequence?
        get() = binding.descriptionText.text
        set(value) {
            binding.descriptionText.text = value
        }

    /**
     * The background is swapped by hand here, because these drawables carry no state list of their
     * own.
     */
    override fun setSelected(isSelected: Boolean) {
        background = if (isSelected) {
            selectedBackground
        } else {
            unselectedBackground
        }
        super.setSelected(isSelected)
        binding.radioButton.isChecked = isSelected
    }
}
