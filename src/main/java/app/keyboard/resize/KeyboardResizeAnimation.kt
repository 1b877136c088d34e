/*
 * listen() finds the content view and the layout two levels above it that the window resizes, then
 * watches that layout's pre-draw passes. When the pre-draw listener hands over a
 * KeyboardVisibilityChanged event, the content is put back to its old height and animated to the
 * new one. One shared animator serves every activity, so a new animation cancels whichever is
 * running.
 */
package app.keyboard.resize

import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * Animates the activity's content to its new height when the keyboard opens or closes, instead of
 * letting it jump. The window must resize for the keyboard (adjustResize).
 */
object KeyboardResizeAnimation {

    /** The running height animation; cancelled before a new one starts and on detach. */
    @JvmField
    var animator: ValueAnimator = ValueAnimator()

    @JvmStatic
    fun listen(activity: Activity) {
        val decorView = activity.window.decorView as ViewGroup
        val contentView = decorView.findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)!!
        // Relies on this view nesting: the layout the window shrinks for the keyboard sits two
        // parents above the content.
        val resizableLayout = (contentView.parent as ViewGroup).parent as ViewGroup
        val viewHolder = ActivityViewHolder(
            nonResizableLayout = decorView,
            resizableLayout = resizableLayout,
            contentView = contentView,
        )
        val preDrawListener = PreDrawListener(viewHolder) { animateHeight(viewHolder, it) }
        viewHolder.resizableLayout.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        viewHolder.nonResizableLayout.addOnAttachStateChangeListener(DetachListener {
            animator.cancel()
            animator.removeAllUpdateListeners()
            // The observer may have died since registration, and removing a listener from a dead
            // one throws.
            if (viewHolder.resizableLayout.viewTreeObserver.isAlive) {
                viewHolder.resizableLayout.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
            }
        })
    }

    private fun animateHeight(viewHolder: ActivityViewHolder, event: KeyboardVisibilityChanged) {
        val contentView = viewHolder.contentView
        // Resets to the pre-resize height first, so the frame about to be drawn does not already
        // show the jump.
        setHeight(contentView, event.contentHeightBeforeResize)
        animator.cancel()
        animator = ValueAnimator.ofInt(event.contentHeightBeforeResize, event.contentHeight).apply {
            interpolator = FastOutSlowInInterpolator()
            duration = 300
            addUpdateListener { setHeight(contentView, it.animatedValue as Int) }
        }
        animator.start()
    }

    private fun setHeight(view: View, height: Int) {
        val params = view.layoutParams
        params.height = height
        view.layoutParams = params
    }
}
