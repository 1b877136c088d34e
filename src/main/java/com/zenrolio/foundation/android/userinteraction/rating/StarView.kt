/*
 * A star widget that stacks a plain star, a tinted copy kept transparent at rest, and a
 * translucent circle drawn behind both whose size and opacity follow rippleScale. animateStarIntro
 * waits a delay based on the star's index and grows the circle. It then holds the circle and
 * shrinks it while the tinted star fades from fully shown to hidden. animateHide collapses the
 * view horizontally and then makes it invisible. suspendPlay turns an animator's end into the
 * resumption of a suspended coroutine.
 */
package com.zenrolio.foundation.android.userinteraction.rating

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.google.android.material.math.MathUtils
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

class StarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val highlightColor: Int by lazy { ContextCompat.getColor(context, R.color.highlightColor) }
    /**
     * Every change redraws the view, so the animators only assign this value; 0 draws no circle
     * and 1 draws a circle as wide as the view.
     */
    private var rippleScale: Float by Delegates.observable(0f) { _, _, _ -> invalidate() }
    /**
     * Set when the hide animation starts, so later animateHide calls return early; nothing shown
     * here clears it.
     */
    private var hidden = false

    private val ripplePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        val alpha = (.2f * 255).toInt()
        val starColor = highlightColor
        // Keeps the RGB channels of the highlight color at 20% opacity (51 of 255); onDraw
        // replaces this alpha on every frame.
        color = Color.argb(
            alpha,
            starColor shr 16 and 0xff,
            starColor shr 8 and 0xff,
            starColor and 0xff
        )
    }

    private val starImage = AppCompatImageView(context).apply {
        setImageResource(R.drawable.dcf_rating_ic_star)
        addView(this)
    }

    /**
     * Added after starImage, so this tinted copy draws on top of the plain star.
     */
    private val highlightImage = AppCompatImageView(context).apply {
        alpha = 0f
        setImageResource(R.drawable.dcf_rating_ic_star)
        // SRC_IN keeps the star's shape but fills it entirely with the tint.
        ImageViewCompat.setImageTintMode(this, PorterDuff.Mode.SRC_IN)
        ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(highlightColor))
        addView(this)
    }

    init {
        // FrameLayout skips onDraw by default; without this the ripple circle would never appear.
        setWillNotDraw(false)
    }

    fun animateHide() {
        if (hidden) {
            return
        }

        ObjectAnimator.ofFloat(this, SCALE_X, 0f).apply {
            interpolator = AccelerateInterpolator()
            duration = 140L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    hidden = true
                }
            })
            start()
            // INVISIBLE, unlike GONE, keeps the collapsed star's layout space, so neighbouring
            // views do not shift.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    this@StarView.visibility = INVISIBLE
                }
            })
        }
    }

    suspend fun animateStarIntro(salvoIndex: Int) {
        ValueAnimator().apply {
            duration = 220L
            // Staggers stars in a row: salvoIndex 2 waits 2 × 220 = 440 ms before growing.
            startDelay = duration * salvoIndex
            setFloatValues(0f, 1f)
            addUpdateListener { animator ->
                rippleScale = animator.animatedValue as Float
            }
            start()
        }.suspendPlay()

        // Holds the full-size circle for 220 ms before the second phase.
        delay(220L)

        ValueAnimator().apply {
            duration = 220L
            setFloatValues(1f, 0f)
            addUpdateListener { animator ->
                rippleScale = animator.animatedValue as Float
                // The tinted star jumps to full opacity here and fades out together with the
                // circle.
                highlightImage.alpha = animator.animatedValue as Float
            }
            start()
        }.suspendPlay()
    }

    /**
     * Does not undo animateHide or the color filter.
     */
    fun reset() {
        rippleScale = 0f
        highlightImage.alpha = 0f
    }

    fun resetColorFilter() {
        starImage.clearColorFilter()
    }

    override fun onDraw(canvas: Canvas) {
        with(ripplePaint) {
            // At rippleScale 0.5 the alpha is 0.1 × 255 = 25.5, which rounds to 26. A radius of
            // half the width at scale 1 makes the circle touch the left and right edges.
            alpha = (MathUtils.lerp(0f, .2f, rippleScale) * 255).roundToInt()
            canvas.drawCircle(
                width * .5f,
                height * .5f,
                width * .5f * rippleScale,
                this
            )
        }
    }

    fun setColorFilter(color: Int) {
        starImage.setColorFilter(color)
    }

    private companion object
}

// Suspends until the animator ends; resumes normally unless the animation was cancelled,
// and cancels the animator when the coroutine is cancelled.
private suspend fun Animator.suspendPlay() {
    suspendCancellableCoroutine<Unit> { continuation ->
        continuation.invokeOnCancellation { cancel() }
        addListener(object : AnimatorListenerAdapter() {
            // onAnimationCancel runs before onAnimationEnd for a cancelled animator, so the end
            // handler can tell the two endings apart.
            private var endedSuccessfully = true

            override fun onAnimationCancel(animation: Animator) {
                endedSuccessfully = false
            }

            override fun onAnimationEnd(animation: Animator) {
                animation.removeListener(this)
                // Skips the continuation if it was already cancelled, for example through
                // invokeOnCancellation.
                if (continuation.isActive) {
                    if (endedSuccessfully) {
                        continuation.resume(Unit)
                    } else {
                        // Makes the awaiting call throw CancellationException, so animateStarIntro
                        // stops before its next phase.
                        continuation.cancel(null)
                    }
                }
            }
        })
    }
}
