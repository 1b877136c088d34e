/*
 * A ScrollView whose top fading edge strength is always zero, so only the bottom edge can fade. It
 * calls an optional callback after every scroll change.
 */
package com.zenrolio.foundation.android.userinteraction.component

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

public class BottomFadingEdgeScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScrollView(context, attrs, defStyleAttr) {

    public var scrollChanged: (() -> Unit)? = null

    public override fun getTopFadingEdgeStrength(): Float = 0f

    public final override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollChanged?.invoke()
    }
}
