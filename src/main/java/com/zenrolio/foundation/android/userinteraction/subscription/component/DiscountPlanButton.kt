/*
 * Draws a selectable pricing button whose three text slots are reached through properties backed
 * by an inflated layout binding. At construction, outside the editor preview, it reads styleable
 * values to build two rounded outlined backgrounds, a thin-stroked transparent one and a
 * thicker-stroked tinted one, and swaps between them by the view's selected state. It also colors
 * the texts from the same attributes and strikes through the price text.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewDiscountPlanButtonBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import theme.ThemeAttributes
import viewbinding.ViewGroupBinder
import viewbinding.viewBinding

class DiscountPlanButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var priceText: CharSequence?
        get() = binding.priceText.text
        set(value) {
            binding.priceText.text = value
        }

    /**
     * This maps to titleText and planText maps to descriptionText, so names here do not match the
     * binding's view names.
     */
    var discountPriceText: CharSequence?
        get() = binding.titleText.text
        set(value) {
            binding.titleText.text = value
        }

    var planText: CharSequence?
        get() = binding.descriptionText.text
        set(value) {
            binding.descriptionText.text = value
        }

    private val binding by viewBinding {
        ViewGroupBinder(ViewDiscountPlanButtonBinding::class.java).bind(this)
    }

    init {
        // Inflating with attach set to true adds the layout to this view, which the lazy binding
        // later binds to.
        checkNotNull(LayoutInflater.from(this.context).inflate(R.layout.view_discount_plan_button, this, true))

        // In the layout editor preview the styling is skipped, so the required attribute check
        // below does not run there.
        if (!isInEditMode) {
            clipToOutline = true

            val cornerSize = context.resources.getDimension(R.dimen.lv_subscription_button_corner_radius)
            val viewAttrs = context.obtainStyledAttributes(
                attrs,
                R.styleable.DiscountPlanButton,
                0,
                0
            )
            val selectedStrokeColor = ThemeAttributes.resolveColor(context, R.attr.colorPrimary)

            val shapeAppearance = ShapeAppearanceModel().withCornerSize(cornerSize)

            // Styleable index 2 must be present and hold a color or color state list; otherwise
            // construction throws.
            require(viewAttrs.hasValue(2)) { "Attribute not defined in set." }
            val strokeColor = checkNotNull(viewAttrs.getColorStateList(2)) {
                "Attribute value was not a color or color state list."
            }

            // Create a default state background
            val defaultState = MaterialShapeDrawable(shapeAppearance).apply {
                fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
                // 1dp is converted with the system display metrics, so at density 3.0 the default
                // stroke is 3px and the selected one 6px.
                strokeWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1.0f,
                    Resources.getSystem().displayMetrics
                )
                this.strokeColor = strokeColor
            }

            // Create a selected state background
            val selectedState = MaterialShapeDrawable(shapeAppearance).apply {
                // With no value at index 1 the fraction is 0, giving a fully transparent fill; 0.2
                // gives alpha 255 × 0.2 = 51.
                val selectedStateAlpha = viewAttrs.getFraction(1, 1, 1, 0.0f)
                fillColor = strokeColor.withAlpha((255 * selectedStateAlpha).toInt())
                strokeWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2.0f,
                    Resources.getSystem().displayMetrics
                )
                this.strokeColor = ColorStateList.valueOf(selectedStrokeColor)
            }

            // Order matters: the wildcard matches every state, so it must be added after the
            // selected entry or the selected background would never show.
            background = StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_selected), selectedState)
                addState(StateSet.WILD_CARD, defaultState)
            }

            binding.descriptionText.setTextColor(viewAttrs.getColorStateList(3))
            binding.titleText.setTextColor(viewAttrs.getColorStateList(3))
            binding.priceText.setTextColor(viewAttrs.getColorStateList(0))

            // Recycled only after the last attribute read, as a TypedArray cannot be used once
            // recycled.
            viewAttrs.recycle()

            // OR-ing the flag keeps the paint flags already set while adding the strike-through.
            binding.priceText.paintFlags =
                binding.priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }
}
