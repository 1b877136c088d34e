package com.zenrolio.foundation.android.components

import K1.a_2
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.properties.Delegates

class RedistButton : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    /**
     * Mirrors the standard View constructors so the button can be inflated from layout XML.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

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
        { checkNotNull(a_2.getDrawable(context, resId)) }

    class State
}
