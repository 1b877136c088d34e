/*
 * A Material radio button that replaces its button tint on construction. The new tint is the
 * theme's colorPrimary when checked and the picklers_text color when enabled but unchecked.
 */
package com.zenrolio.foundation.android.userinteraction.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.zenrolio.foundation.android.userinteraction.R
import com.google.android.material.radiobutton.MaterialRadioButton
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import theme.ThemeAttributes

public class RadioButtonRedist @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.radioButtonStyleRedist,
) : MaterialRadioButton(context, attrs, defStyleAttr) {

    init {
        // ColorStateList uses the first state set that matches, so a checked button gets the
        // primary color. A disabled, unchecked button matches neither set and falls back to the
        // list's default color.
        val csl = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(
                ThemeAttributes.resolveColor(context, R.attr.colorPrimary),
                ContextCompat.getColor(context, R.color.picklers_text),
            ),
        )
        CompoundButtonCompat.setButtonTintList(this, csl)
    }
}
