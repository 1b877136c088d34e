/*
 * Applies percentage-based padding to each view this ConstraintHelper references inside its
 * ConstraintLayout. The three-argument constructor, which the other two chain to, builds a
 * PaddingHelper from the XML attributes. The m and n overrides both pass the parent layout to
 * applyPercentPadding, which hands each measured child to that helper.
 */
package com.zenrolio.foundation.android.widget.constraint

import padding.PaddingHelper
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.constraintlayout.widget.ConstraintLayout

class PercentPadding : ConstraintHelper {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        paddingHelper = PaddingHelper(this, attrs)
    }

    private lateinit var paddingHelper: PaddingHelper

    override fun m(container: ConstraintLayout) {
        applyPercentPadding(container)
    }

    override fun n(container: ConstraintLayout) {
        // n keeps the superclass behaviour and then applies the padding after it.
        super.n(container)
        applyPercentPadding(container)
    }

    fun applyPercentPadding(layout: ConstraintLayout) {
        for (referencedId in referencedIds) {
            val child = layout.getViewById(referencedId)
            val childHeight = child.measuredHeight
            val childWidth = child.measuredWidth
            // Percentages are resolved against the measured size, so skip views not measured yet
            if (childHeight == 0 || childWidth == 0) {
                continue
            }
            paddingHelper.setPercentPadding(child)
        }
    }
}
