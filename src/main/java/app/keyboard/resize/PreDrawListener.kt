package app.keyboard.resize

import android.view.ViewTreeObserver

/**
 * Reports a [KeyboardVisibilityChanged] whenever the height of the resizable layout changes
 * (the first measured height is only recorded) and cancels the draw of the frame
 * in which the change was seen.
 */
internal class PreDrawListener(
    private val viewHolder: ActivityViewHolder,
    private val listener: (KeyboardVisibilityChanged) -> Unit
) : ViewTreeObserver.OnPreDrawListener {
    /**
     * -1 means no height yet, so the first measurement is only recorded.
     */
    private var lastHeight: Int = -1

    override fun onPreDraw(): Boolean {
        viewHolder.apply {
            resizableLayout.height.let { height ->
                if (height != lastHeight){
                    if (lastHeight != -1) {
                        // Visible when shorter than the space below its top, e.g. 1200 < 1900 -
                        // 100.
                        listener(
                            KeyboardVisibilityChanged(
                                visible = height < nonResizableLayout.height - resizableLayout.top, contentHeight = height,
                                contentHeightBeforeResize = lastHeight
                            )
                        )
                    }
                    lastHeight = height
                    // Cancels this frame's draw; the next pass sees an unchanged height and draws.
                    return false

                }
            }
        }
        return true
    }
}
