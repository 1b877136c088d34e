package com.zenrolio.foundation.android.userinteraction.drawer

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The content column of the drawer: its items stacked from the top. Drawer items look for it to
 * find the drawer they belong to.
 */
open class CrossPromotionDrawerVerticalLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }
}
