/*
 * A single-line, centered, 13sp label that uses a distinct typeface and the primary color while
 * selected, and the default typeface and on-surface color otherwise.
 */
package com.zenrolio.pdfscanner.feature.filters.widget.filter

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.AttrRes
import com.zenrolio.pdfscanner.feature.filters.R
import com.google.android.material.textview.MaterialTextView
import themes.getColorByAttr
import themes.getColorStateListByAttr
import widgets.SelectedTypefaceFactory

class FilterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = android.R.attr.textViewStyle
) : MaterialTextView(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The factory builds this on first selection, and the lazy is unsynchronized, which assumes
     * access from a single thread, as with UI code.
     */
    private val selectedTypeface by lazy(LazyThreadSafetyMode.NONE, SelectedTypefaceFactory())

    private val textColor by lazy {
        context.getColorStateListByAttr(R.attr.colorOnSurface)
    }

    private val selectedTextColor by lazy {
        context.getColorStateListByAttr(R.attr.colorPrimary)
    }

    init {
        gravity = Gravity.CENTER
        ellipsize = TextUtils.TruncateAt.END
        setLines(1)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        // Gives the label its unselected color before setSelected is first called.
        setTextColor(context.getColorByAttr(R.attr.colorOnSurface))
    }

    override fun setSelected(selected: Boolean) {
        // Each call reapplies both typeface and color, even when the selected value repeats.
        super.setSelected(selected)

        typeface = if (selected) {
            selectedTypeface
        } else {
            Typeface.DEFAULT
        }

        setTextColor(if (selected) selectedTextColor else textColor)
    }
}
