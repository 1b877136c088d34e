/*
 * A RecyclerView item animator that animates additions and moves with springs and leaves removals
 * and changes to DefaultItemAnimator. The animate calls only set each view's starting alpha or
 * translation and queue its holder in a pending list. runPendingAnimations then drains each
 * pending list into a running list and starts springs toward alpha 1 and zero translation. Each
 * group's callback removes its holder from the running list and dispatches the animator-wide
 * finish once isRunning is false. endAnimation and endAnimations pull holders out of any of the
 * four lists, resetting or cancelling them as needed.
 */
package list.animation

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.DefaultItemAnimator
import spring.AnimatorGroup
import spring.createSpring

class SlideItemAnimator(slideFromEdge: Int = Gravity.BOTTOM, layoutDirection: Int = -1
) : DefaultItemAnimator() {

    /**
     * The absolute gravity resolves relative edges such as START or END into LEFT or RIGHT, using
     * the given layout direction.
     */
    private val slideGravity = Gravity.getAbsoluteGravity(slideFromEdge, layoutDirection)

    private val pendingRemovals = ArrayList<ViewHolder>()
    internal val removeAnimations = ArrayList<ViewHolder>()
    private val pendingAdditions = ArrayList<ViewHolder>()
    private val addAnimations = ArrayList<ViewHolder>()

    @SuppressLint("RtlHardcoded")
    override fun animateAdd(holder: ViewHolder): Boolean {
        // The item starts invisible and is offset by a third of its size from the chosen edge; for
        // example, a 90 px tall view sliding from BOTTOM starts at translationY 30. Any other
        // gravity keeps only the fade.
        holder.itemView.alpha = 0f
        holder.itemView.run {
            when (slideGravity) {
                Gravity.TOP -> translationY = -height / 3.0f
                Gravity.LEFT -> translationX = -width / 3.0f
                Gravity.RIGHT -> translationX = width / 3.0f
                Gravity.BOTTOM -> translationY = height / 3.0f
            }
        }

        // Added items are queued in pendingRemovals, and runPendingAnimations fades and slides
        // that list in.
        pendingRemovals += holder
        return true
    }

    override fun animateMove(holder: ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        val view = holder.itemView
        // The current translation is read before endAnimation, which may reset it, so a move begun
        // mid-animation starts from where the view is drawn.
        val translateX = fromX + holder.itemView.translationX.toInt()
        val translateY = fromY + holder.itemView.translationY.toInt()
        endAnimation(holder)
        val deltaX = toX - translateX
        val deltaY = toY - translateY
        // For example, fromY 100, toY 250 and translationY 0 give deltaY 150, so translationY
        // becomes -150: the view appears at its old spot and later springs to 0.
        return if (deltaX == 0 && deltaY == 0) {
            dispatchAnimationFinished(holder)
            false
        } else {
            if (deltaX != 0) {
                view.translationX = (-deltaX).toFloat()
            }
            if (deltaY != 0) {
                view.translationY = (-deltaY).toFloat()
            }
            pendingAdditions += holder
            true
        }
    }

    override fun endAnimation(holder: ViewHolder) {
        // A holder that has not started animating is reset and reported finished at once; one that
        // is already animating has its springs cancelled.
        if (pendingRemovals.contains(holder)) {
            resetView(holder.itemView)
            dispatchAnimationFinished(holder)
            pendingRemovals.remove(holder)
        }
        if (removeAnimations.contains(holder)) {
            cancelRemoveAnimation(holder)
        }
        if (pendingAdditions.contains(holder)) {
            resetView(holder.itemView)
            dispatchAnimationFinished(holder)
            pendingAdditions.remove(holder)
        }
        if (addAnimations.contains(holder)) {
            cancelAddAnimation(holder)
        }
        // The base class also ends any remove or change animation it owns for this holder.
        super.endAnimation(holder)
    }

    override fun endAnimations() {
        // Each loop walks a copy, because its body removes holders from the list being walked.
        for (holder in pendingRemovals.toList()) {
            resetView(holder.itemView)
            dispatchAnimationFinished(holder)
            pendingRemovals.remove(holder)
        }
        for (holder in removeAnimations.toList()) {
            cancelRemoveAnimation(holder)
        }
        for (holder in pendingAdditions.toList()) {
            resetView(holder.itemView)
            dispatchAnimationFinished(holder)
            pendingAdditions.remove(holder)
        }
        for (holder in addAnimations.toList()) {
            cancelAddAnimation(holder)
        }
        super.endAnimations()
    }

    override fun isRunning(): Boolean {
        // The base class's state is included because removals and changes run there.
        return (pendingRemovals.isNotEmpty() ||
                removeAnimations.isNotEmpty() ||
                pendingAdditions.isNotEmpty() ||
                addAnimations.isNotEmpty() ||
                super.isRunning())
    }

    override fun runPendingAnimations() {
        super.runPendingAnimations()
        if (pendingRemovals.isNotEmpty()) {
            // Walking the list backwards lets removeAt(i) take each holder without shifting the
            // indices still to be visited.
            for (i in pendingRemovals.lastIndex downTo 0) {
                val holder = pendingRemovals.removeAt(i)
                val animations = arrayOf(
                    holder.itemView.createSpring(DynamicAnimation.ALPHA),
                    holder.itemView.createSpring(DynamicAnimation.TRANSLATION_X),
                    holder.itemView.createSpring(DynamicAnimation.TRANSLATION_Y),
                )
                AnimatorGroup(
                    { reset ->
                        if (reset) {
                            resetView(holder.itemView)
                        }
                        dispatchAnimationFinished(holder)
                        removeAnimations.remove(holder)
                        if (!isRunning()) {
                            dispatchAnimationsFinished()
                        }
                    },
                    *animations
                )
                // The three targets are alpha 1 and translations of zero, which match the values
                // resetView restores.
                animations[0].animateToFinalPosition(1.0f)
                animations[1].animateToFinalPosition(0.0f)
                animations[2].animateToFinalPosition(0.0f)
                // The holder counts as running from here until its group callback or a cancel
                // removes it.
                removeAnimations += holder
            }
        }
        if (pendingAdditions.isNotEmpty()) {
            for (i in pendingAdditions.lastIndex downTo 0) {
                val holder = pendingAdditions.removeAt(i)
                val animations = arrayOf(
                    holder.itemView.createSpring(DynamicAnimation.TRANSLATION_X),
                    holder.itemView.createSpring(DynamicAnimation.TRANSLATION_Y),
                )
                AnimatorGroup(
                    { reset ->
                        if (reset) {
                            resetView(holder.itemView)
                        }
                        dispatchAnimationFinished(holder)
                        addAnimations.remove(holder)
                        if (!isRunning()) {
                            dispatchAnimationsFinished()
                        }
                    },
                    *animations
                )
                // Moves animate translation only, so alpha is left as it is.
                animations[0].animateToFinalPosition(0.0f)
                animations[1].animateToFinalPosition(0.0f)
                addAnimations += holder
            }
        }
    }

    /**
     * The springs returned by createSpring for alpha and both translations are cancelled, and the
     * holder is removed from the running list.
     */
    private fun cancelRemoveAnimation(holder: ViewHolder) {
        holder.itemView.run {
            createSpring(DynamicAnimation.ALPHA).cancel()
            createSpring(DynamicAnimation.TRANSLATION_X).cancel()
            createSpring(DynamicAnimation.TRANSLATION_Y).cancel()
        }
        removeAnimations.remove(holder)
    }

    private fun cancelAddAnimation(holder: ViewHolder) {
        holder.itemView.run {
            createSpring(DynamicAnimation.TRANSLATION_X).cancel()
            createSpring(DynamicAnimation.TRANSLATION_Y).cancel()
        }
        addAnimations.remove(holder)
    }

    companion object {

        /**
         * This restores the view to full alpha and zero translation, the resting state every
         * animation here aims for. It is shared with AnimationCallback.
         */
        internal fun resetView(view: View) {
            view.alpha = 1f
            view.translationX = 0.0f
            view.translationY = 0.0f
        }
    }
}
