/*
 * Reserves a band above each document item that has a page number and draws the item's title in
 * that band, over the list. getItemOffsets and onDrawOver both use topOffset, so the text lands
 * inside the space that was reserved. The text follows each row's translation and alpha and sits
 * at the start edge for the default locale's layout direction, measured from the right edge in
 * right-to-left layouts.
 */
package app.list.decor

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.listing.DocItemViewHolder
import com.zenrolio.foundation.advertising.admob.banner.PixelConverter
import java.util.Locale
import kotlin.LazyThreadSafetyMode.NONE
import kotlin.math.roundToInt

class PageNumberDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val tempBounds = Rect()
    private val textPaint = TextPaint(1).apply {
        color = ContextCompat.getColor(context, 2131099691)
        // 14 sp is converted with the system display metrics rather than the context's.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, Resources.getSystem().displayMetrics)
    }

    private val horizontalPadding = PixelConverter.toPixels(1, 16f)
    private val verticalPadding = PixelConverter.toPixels(1, 16f)
    private val textOffset = PixelConverter.toPixels(1, 8f)

    /**
     * Read once, after the text size above is set, and reused for every row; NONE skips the
     * locking of lazy.
     */
    private val fontMetrics by lazy(NONE) {
        textPaint.fontMetrics
    }

    private val topOffset by lazy(NONE) {
        // Ascent is negative, so this adds the padding to the line height: padding 48, descent 9
        // and ascent -35 give 92.
        verticalPadding + fontMetrics.descent - fontMetrics.ascent
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val child = parent.findContainingViewHolder(view)
        if (child is DocItemViewHolder && child.item.hasPageNumber()) {
            outRect.set(0, topOffset.roundToInt(), 0, 0)
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val saveCount = canvas.save()
        try {
            val layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
            val isLtr = layoutDirection == View.LAYOUT_DIRECTION_LTR
            val textFlip = if (isLtr) 1 else -1
            val flippedWidth = if (isLtr) 0 else canvas.width
            // Left edge of the text in LTR, right edge in RTL.
            val textAnchorX = flippedWidth + horizontalPadding * textFlip

            parent.children
                .map { it to parent.findContainingViewHolder(it) }
                .filter { it.second is DocItemViewHolder }
                .forEach {
                    val item = (it.second as DocItemViewHolder).item
                    if (!item.hasPageNumber()) return@forEach

                    parent.getDecoratedBoundsWithMargins(it.first, tempBounds)

                    val left = if (isLtr) textAnchorX.toFloat() else textAnchorX - textPaint.measureText(item.title())

                    // tempBounds.top plus topOffset is the item's own top, and lifting by
                    // textOffset and fontMetrics.bottom keeps the lowest glyph textOffset above
                    // it.
                    val bottom = tempBounds.top +
                        it.first.translationY +
                        topOffset -
                        textOffset -
                        fontMetrics.bottom

                    textPaint.alpha = (it.first.alpha * 255).roundToInt()
                    canvas.drawText(item.title(), left, bottom, textPaint)
                }
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }
}
