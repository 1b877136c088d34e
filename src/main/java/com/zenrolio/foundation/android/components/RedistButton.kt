package com.zenrolio.foundation.android.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import kotlin.properties.Delegates

class RedistButton : FrameLayout {
    constructor(context: Context) : super(context) { setUp(null) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { setUp(attrs) }
    /**
     * Mirrors the standard View constructors so the button can be inflated from layout XML.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { setUp(attrs) }

    /**
     * The button's word, centred over the background. Its first value comes from android:text in
     * the layout.
     */
    private val label = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 16f
        setTextColor(android.graphics.Color.WHITE)
    }

    var text: CharSequence?
        get() = label.text
        set(value) {
            label.text = value
        }

    private fun setUp(attrs: AttributeSet?) {
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        // android:enabled as a Button takes it (the ids in ascending order, as the call needs).
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.enabled, android.R.attr.text)).apply {
            isEnabled = getBoolean(0, true)
            label.text = getText(1)
            recycle()
        }
        isClickable = true
        isFocusable = true
    }

    // Every newly assigned state is applied to the button right away
    var state: State by Delegates.observable(State()) { _, _, newValue -> applyState(newValue) }

    /**
     * Called after every assignment to state, even when the value is unchanged. The initial
     * State() is never passed here.
     */
    private fun applyState(state: State) {
    }

    // Loads a drawable resource that must exist
    internal fun drawableLoader(context: Context, resId: Int): () -> Drawable =
        { checkNotNull(AppCompatResources.getDrawable(context, resId)) }

    class State
}
