/*
 * Draws horizontal dividers around list rows: one under each document item, another above those
 * that have a page number, and one above and one below each native ad. getItemOffsets reserves the
 * space, and the two draw passes place each divider by working back from the child's decorated
 * bottom edge, moving it with the child's translation and fading it with the child's alpha.
 * Document dividers are drawn under the items and ad dividers over them. Both passes share one
 * scratch Rect and restore the canvas after clipping it.
 */
package app.list.decor

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.listing.DocItemViewHolder
import app.listing.ListItem
import app.listing.NativeAdItemViewHolder
import com.zenrolio.foundation.advertising.admob.banner.PixelConverter
import kotlin.math.roundToInt

class DividerDecoration(
    private val divider: Drawable,
) : RecyclerView.ItemDecoration() {
    /**
     * Refilled for each child while drawing, so its contents hold only within one iteration.
     */
    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewHolder = parent.findContainingViewHolder(view)
        // Holders of any other type leave outRect as it was passed in.
        when {
            viewHolder is NativeAdItemViewHolder -> {
                // Ads reserve the 20-unit gap plus one divider height above, and their kind's
                // spacing below, which onDrawOver subtracts back out.
                val topOffset = PixelConverter.toPixels(1, 20f)
                outRect.set(0, topOffset + divider.intrinsicHeight, 0, viewHolder.item.kind().spacing())
            }

            viewHolder is DocItemViewHolder -> {
                if (viewHolder.item.hasPageNumber()) {
                    // A page-numbered document also reserves one divider height above, where
                    // onDraw draws its second divider.
                    outRect.set(0, divider.intrinsicHeight, 0, divider.intrinsicHeight)
                } else {
                    outRect.set(0, 0, 0, divider.intrinsicHeight)
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.layoutManager ?: return

        val bounds = bounds
        // Saving first lets restoreToCount undo the clip set by getClipBounds, even if drawing
        // throws.
        val saveCount = canvas.save()
        try {
            val clipBounds = parent.getClipBounds(canvas)
            val left = clipBounds.first
            val right = clipBounds.second

            // FunctionMapper kind 0 turns children into (view, holder) pairs and DocItemFilter
            // keeps only document rows, so the cast below holds.
            parent.children
                .map(FunctionMapper(parent, 0))
                .filter(DocItemFilter())
                .forEach { pair ->
                    val view = (pair as Pair<*, *>).first as View
                    val holder = parent.findContainingViewHolder(view) as DocItemViewHolder
                    parent.getDecoratedBoundsWithMargins(view, bounds)
                    val hasPageNumber = holder.item.hasPageNumber()

                    // The decorated bottom already includes the bottom inset, so the divider fills
                    // it.
                    val itemBottom = bounds.bottom + view.translationY.roundToInt()
                    if (hasPageNumber) {
                        // Extra divider above the item, below the page number area.
                        val top = itemBottom - divider.intrinsicHeight - view.height
                        // Example: itemBottom 500, divider 2, view height 100 gives top 398, so
                        // this divider spans 396 to 398 and the bottom one spans 498 to 500.
                        divider.setBounds(left, top - divider.intrinsicHeight, right, top)
                        divider.alpha = (view.alpha * 255).roundToInt()
                        divider.draw(canvas)
                    }
                    divider.setBounds(left, itemBottom - divider.intrinsicHeight, right, itemBottom)
                    divider.alpha = (view.alpha * 255).roundToInt()
                    divider.draw(canvas)
                }
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * This pass runs after the children are drawn, which keeps the ad's lower divider visible,
     * since it lies inside the ad's own bottom edge.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.layoutManager ?: return

        val divider = divider
        val bounds = bounds
        val saveCount = canvas.save()
        try {
            val clipBounds = parent.getClipBounds(canvas)
            val left = clipBounds.first
            val right = clipBounds.second

            parent.children
                .map { it to parent.findContainingViewHolder(it) }
                .filter { it.second is NativeAdItemViewHolder }
                .forEach { (view, _) ->
                    parent.getDecoratedBoundsWithMargins(view, bounds)
                    val item = (parent.findContainingViewHolder(view) as NativeAdItemViewHolder).item

                    // Divider above the ad.
                    val top = view.translationY.roundToInt() + bounds.bottom - divider.intrinsicHeight - view.height - item.kind().spacing()
                    // Example: decorated bottom 800, CHAT spacing 20, view height 300, divider 2
                    // gives top 478, so this divider spans 476 to 478, just above the ad's top at
                    // 480.
                    divider.setBounds(left, top - divider.intrinsicHeight, right, top)
                    divider.alpha = (view.alpha * 255).roundToInt()
                    divider.draw(canvas)

                    // Divider below the ad.
                    val bottom = view.translationY.roundToInt() + bounds.bottom - item.kind().spacing()
                    // 800 minus the 20 spacing gives 780, the ad's bottom edge, so this divider
                    // spans 778 to 780.
                    divider.setBounds(left, bottom - divider.intrinsicHeight, right, bottom)
                    divider.alpha = (view.alpha * 255).roundToInt()
                    divider.draw(canvas)
                }
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    companion object {
        // Clips the canvas to the padded area if needed and returns the horizontal drawing range.
        fun RecyclerView.getClipBounds(canvas: Canvas): Pair<Int, Int> = if (clipToPadding) {
            val left = paddingLeft
            val right = width - paddingRight
            canvas.clipRect(left, paddingTop, right, height - paddingBottom)
            Pair(left, right)
        } else {
            Pair(0, width)
        }

        /**
         * Used both as an ad's bottom inset and to find its dividers; FOLDER ads get none.
         */
        fun ListItem.NativeAd.Kind.spacing(): Int = when (this) {
            ListItem.NativeAd.Kind.CHAT -> PixelConverter.toPixels(1, 20f)
            ListItem.NativeAd.Kind.FOLDER -> 0
            ListItem.NativeAd.Kind.TAG -> PixelConverter.toPixels(1, 4f)
        }
    }
}
