/*
 * Lays out a screen in code as a RelativeLayout with four children. A fixed-height ToolbarView is
 * pinned to the top, a DocListView fills the space from the toolbar down to the bottom edge, a
 * CameraControlsView is pinned to the bottom, and a shadowed divider sits under the toolbar. The
 * list and divider rules point at the toolbar's id, so toolbar must be initialized before them.
 * The addView order in init decides which views draw over others.
 */
package com.zenrolio.pdfscanner.feature.list.widget.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.camera2.CameraControlsView
import com.zenrolio.pdfscanner.commons.ui.divider.UiDividerWithBottomShadow
import app.listing.DocListView
import app.ui.search.ToolbarView

internal class ListContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val toolbar = ToolbarView(context)
        .apply {
            // RelativeLayout.BELOW needs a real id; without one the list and divider could not
            // anchor to the toolbar.
            id = View.generateViewId()
            // At density 2.75 the height is 56 × 2.75 = 154 px; toInt truncates any fraction.
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                // 56dp, the logo row's height: the search field fills whatever height it is given.
                (56 * resources.displayMetrics.density).toInt()
            )
                .apply {
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                }
        }

    /**
     * The 0 height is replaced by the span the two rules give, from the toolbar's bottom to the
     * parent's bottom, so the bottom bar overlaps the list's lower part.
     */
    val listView = DocListView(context).apply {
        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, 0
        )
            .apply {
                addRule(RelativeLayout.BELOW, toolbar.id)
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
    }

    val bottomBar = CameraControlsView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
            )
                .apply {
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
        }

    init {
        val divider = UiDividerWithBottomShadow(context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
                .apply {
                    addRule(RelativeLayout.BELOW, toolbar.id)
                }
        }
        // Children draw in the order added, so the bottom bar draws over the list and the divider,
        // added last, draws over the list's top edge.
        addView(toolbar)
        addView(listView)
        addView(bottomBar)
        addView(divider)
    }
}
