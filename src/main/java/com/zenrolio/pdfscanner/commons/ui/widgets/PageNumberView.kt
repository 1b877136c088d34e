/*
 * A white, medium-weight page-number label that, when fadeAnimationEnabled is set, springs to full
 * opacity on each attach or text change and fades out three seconds later. One main-looper handler
 * holds the pending fade, and each show clears it before posting a new one. Detaching clears the
 * handler and cancels the spring.
 */
package com.zenrolio.pdfscanner.commons.ui.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.util.AttributeSet
import android.widget.TextView
import com.zenrolio.pdfscanner.commons.R
import com.google.android.material.textview.MaterialTextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import app.threading.MainThreads
import kotlin.time.Duration.Companion.seconds

class PageNumberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    MaterialTextView(context, attrs, defStyleAttr) {

    /**
     * Posts the delayed fade on the main looper; a null token in removeCallbacksAndMessages clears
     * every pending message here.
     */
    private val handler = Handler(MainThreads.mainLooper)

    /**
     * Off by default, so the label keeps its alpha unless a caller opts in before attach or
     * setText.
     */
    var fadeAnimationEnabled = false

    /**
     * One alpha animation for the view, so a new show continues from where a fade stands.
     */
    private val alphaAnimation by lazy(LazyThreadSafetyMode.NONE) { SpringAnimation(this, DynamicAnimation.ALPHA) }

    init {
        background = checkNotNull(AppCompatResources.getDrawable(this.context, R.drawable.bg_page_number))
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        includeFontPadding = false
        textSize = 14f
        setTextColor(Color.WHITE)
        // Layout previews get sample text formatted with page 1 and 3.
        if (isInEditMode) {
            text = this.context.getString(R.string.page_number, 1, 3)
        }
    }

    private fun showAndFadeOut() {
        val animation = alphaAnimation
        animation.animateToFinalPosition(1f)

        // Clearing first keeps at most one fade pending, so frequent updates push the fade back;
        // text set at 0s and again at 2s fades from 5s.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(FadeOutRunnable(animation), 3.seconds.inWholeMilliseconds)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (fadeAnimationEnabled) {
            showAndFadeOut()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the pending fade and stopping the spring keeps neither from running on a
        // detached view.
        handler.removeCallbacksAndMessages(null)
        alphaAnimation.cancel()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // Every text update, even with unchanged text, restarts the visible period.
        if (fadeAnimationEnabled) {
            showAndFadeOut()
        }
    }

    /**
     * Shares the view's single spring, so the fade starts from whatever alpha the show reached.
     */
    private class FadeOutRunnable(private val animation: SpringAnimation) : Runnable {
        override fun run() {
            animation.animateToFinalPosition(0f)
        }
    }
}
