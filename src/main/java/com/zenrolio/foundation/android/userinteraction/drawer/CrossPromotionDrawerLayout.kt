package com.zenrolio.foundation.android.userinteraction.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * The app's navigation drawer. Its listeners are DrawerEventListeners, which also hear when the
 * drawer starts to open.
 */
open class CrossPromotionDrawerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.drawerlayout.R.attr.drawerLayoutStyle,
) : DrawerLayout(context, attrs, defStyleAttr) {

    /**
     * A drawer listener with every callback optional. onDrawerOpening is called when a closed
     * drawer starts to move; onDrawerSlide gets the offset first.
     */
    abstract class DrawerEventListener : DrawerLayout.DrawerListener {
        private var lastOffset = 0f

        open fun onDrawerOpening() {}

        open fun onDrawerSlide(slideOffset: Float, view: View?) {}

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            if (lastOffset == 0f && slideOffset > 0f) {
                onDrawerOpening()
            }
            lastOffset = slideOffset
            onDrawerSlide(slideOffset, drawerView)
        }

        override fun onDrawerOpened(drawerView: View) {}

        override fun onDrawerClosed(drawerView: View) {}

        override fun onDrawerStateChanged(newState: Int) {}
    }
}
