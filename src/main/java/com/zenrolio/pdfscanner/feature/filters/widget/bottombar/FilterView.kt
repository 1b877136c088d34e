/*
 * Inflates a filter thumbnail with a caption and exposes the image and text views through the view
 * binding. The caption comes from the first text attribute in the layout XML. Layout previews show
 * a random shade from black to light gray in place of an image.
 */
package com.zenrolio.pdfscanner.feature.filters.widget.bottombar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import app.filter.FilterImageView
import app.filters.TextAttrs
import com.zenrolio.pdfscanner.feature.filters.R
import com.zenrolio.pdfscanner.feature.filters.databinding.ViewFilterViewBinding
import kotlin.random.Random

class FilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout into this view and binds to it. This must stay above the init block,
     * which reaches binding through the imageView and textView getters.
     */
    val binding = ViewFilterViewBinding.bind(apply {
        LayoutInflater.from(context).inflate(R.layout.view_filter_view, this)
    })

    init {
        if (isInEditMode) {
            val colorList = listOf(Color.BLACK, Color.LTGRAY, Color.DKGRAY, Color.GRAY)
            val randomColor = colorList[Random.nextInt(colorList.size)]
            imageView.setImageDrawable(ColorDrawable(randomColor))
        }
        // Reads index 0 of TextAttrs.textAttrs. If the attribute is missing, getString returns
        // null and the caption stays empty.
        val typedArray = context.obtainStyledAttributes(attrs, TextAttrs.textAttrs)
        textView.text = typedArray.getString(0)
        typedArray.recycle()
    }

    val imageView: FilterImageView
        get() = binding.filterSelector.imageView
    val textView: TextView
        get() = binding.filterText
}
